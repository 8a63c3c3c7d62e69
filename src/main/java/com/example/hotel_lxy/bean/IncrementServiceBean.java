/*
 * Wraps a list of id and name pairs under data. With no setters here, the list and both fields
 * keep null or zero until filled from outside the class.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class IncrementServiceBean {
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
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
