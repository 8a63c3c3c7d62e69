/*
 * Read-only model of a response whose data holds a list of entries, each with an integer id, a
 * username, an avatar string and an integer num. Only getters exist, so the values come from a
 * parser that writes fields directly, and the field names must match the JSON keys.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class TopBean {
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
            private String username;
            private String avatar;
            private int num;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
