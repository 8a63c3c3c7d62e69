/*
 * Models a response with a string code and a data.list of rows, read only through getters. Each
 * row mixes int fields (id, bid, desk, begin_night and count) with strings. One of those strings
 * is is_meeting, which CustomerDetailsHistoryBean and FOrderAllBean keep as an int.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class FMarketingBean {
    /**
     * code is a string, so checking it against an expected value must use equals, not ==.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int bid;
            private String b_name;
            private String dname;
            private int desk;
            private String book;
            private String mobile;
            /**
             * is_meeting is a string here, so a numeric test such as is_meeting == 1 will not
             * compile; compare the text with equals instead.
             */
            private String is_meeting;
            private String yu_time;
            /**
             * begin_night is an int while end_night below is a string, so the two cannot be
             * compared directly without parsing.
             */
            private int begin_night;
            private String end_time;
            private String end_night;
            private String addtime;
            /**
             * count is an int and reads 0 when unset.
             */
            private int count;
            private String director_id;

            public int getId() {
                return id;
            }

            public int getBid() {
                return bid;
            }

            public String getB_name() {
                return b_name;
            }

            public String getDname() {
                return dname;
            }

            public int getDesk() {
                return desk;
            }

            public String getBook() {
                return book;
            }

            public String getMobile() {
                return mobile;
            }

            public String getIs_meeting() {
                return is_meeting;
            }

            public String getYu_time() {
                return yu_time;
            }

            public int getBegin_night() {
                return begin_night;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getEnd_night() {
                return end_night;
            }

            public String getAddtime() {
                return addtime;
            }

            public int getCount() {
                return count;
            }

            public String getDirector_id() {
                return director_id;
            }
        }
    }
}
