/*
 * Carries a single int cid inside data; cid reads 0 when it was never filled.
 */
package com.example.hotel_lxy.bean;

public class IncrementIncreaseSaveBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int cid;

        public int getCid() {
            return cid;
        }
    }
}
