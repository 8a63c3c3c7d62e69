/*
 * Read-only model of a response with a string code and a data object holding a list of entries,
 * each with an integer id, a name and a username. Because code is a string, compare it with
 * equals, not ==.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class ZeroSpSourceBean {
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
            private String name;
            private String username;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
