/*
 * Read-only model of a statement response: data holds a float count, an int desk, a d_money string
 * and a list of entries, each pairing a money string with an image string. Amounts stay as text,
 * so any sum must parse them first, while count accepts an integer or a decimal JSON number.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class StatementBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private float count;
        private int desk;
        private String d_money;
        private List<ListBean> list;

        public float getCount() {
            return count;
        }

        public int getDesk() {
            return desk;
        }

        public String getD_money() {
            return d_money;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String money;
            private String image;

            public String getMoney() {
                return money;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
