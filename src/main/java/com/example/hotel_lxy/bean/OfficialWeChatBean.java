/*
 * Holds a single title, read as getData().getList().getTitle(); list is one object, not a
 * collection, and any level may be null.
 */
package com.example.hotel_lxy.bean;

public class OfficialWeChatBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
