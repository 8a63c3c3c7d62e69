/*
 * Models a response with a string code and data holding totals plus a list of rows. The totals mix
 * an int count and desk with the strings deposit and check. Each row has the ints id, is_del,
 * is_meeting and begin_night, and strings for the rest. All access is through getters.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class FOrderAllBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These totals sit beside the list rather than being computed from it; nothing here checks
         * that count matches getList().size().
         */
        private int count;
        private int desk;
        private String deposit;
        private String check;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public int getDesk() {
            return desk;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getCheck() {
            return check;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            /**
             * is_del and is_meeting are ints and read 0 when unset, so flags must be tested
             * numerically, and an unset flag looks the same as 0.
             */
            private int is_del;
            private int is_meeting;
            private String begin;
            private int begin_night;
            private String b_name;
            private String t_name;
            private String book;
            private String mobile;

            public int getId() {
                return id;
            }

            public int getIs_del() {
                return is_del;
            }

            public int getIs_meeting() {
                return is_meeting;
            }

            public String getBegin() {
                return begin;
            }

            public int getBegin_night() {
                return begin_night;
            }

            public String getB_name() {
                return b_name;
            }

            public String getT_name() {
                return t_name;
            }

            public String getBook() {
                return book;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
