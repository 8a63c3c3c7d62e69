/*
 * Holds one text content, read as getData().getList().getContent(); list here is a single object,
 * not a collection, and each level may be null.
 */
package com.example.hotel_lxy.bean;

public class HelpDetailsBean {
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
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
