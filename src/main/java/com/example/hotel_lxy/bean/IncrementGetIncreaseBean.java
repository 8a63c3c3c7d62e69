/*
 * Wraps a list of entries under data, each with an int oid, an int count num and a money amount;
 * the list is null, not empty, until filled.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class IncrementGetIncreaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int oid;
            private int num;
            /**
             * Kept as text rather than a number, so parse it before any arithmetic.
             */
            private String money;

            public int getOid() {
                return oid;
            }

            public int getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
