/*
 * Holds a list of past entries under data.list, each with ids, banquet names and types, desk
 * counts and two time strings. Access is through getters only; int fields read 0 when unset and
 * string fields read null.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class CustomerDetailsHistoryBean {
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
            private int id;
            /**
             * is_meeting is an int here, while FMarketingBean keeps a field of the same name as a
             * string, so values cannot be passed between the two without conversion.
             */
            private int is_meeting;
            private String banquet;
            private String banquet_type;
            private int desk;
            private int prepare_desk;
            /**
             * Both times are plain strings; nothing here parses, orders or validates them.
             */
            private String scheduled_time;
            private String start_time;

            public int getId() {
                return id;
            }

            public int getIs_meeting() {
                return is_meeting;
            }

            public String getBanquet() {
                return banquet;
            }

            public String getBanquet_type() {
                return banquet_type;
            }

            public int getDesk() {
                return desk;
            }

            public int getPrepare_desk() {
                return prepare_desk;
            }

            public String getScheduled_time() {
                return scheduled_time;
            }

            public String getStart_time() {
                return start_time;
            }
        }
    }
}
