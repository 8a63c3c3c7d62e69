/*
 * Wraps a list of records under data, each with an int type, addtime, manager and content strings
 * and a list of image strings. The outer list is null until filled.
 */
package com.example.hotel_lxy.bean;

import java.util.ArrayList;
import java.util.List;

public class ReturnVisitBean {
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
            private int type;
            private String addtime;
            private String manager;
            private String content;
            /**
             * Starts as an empty list, so a record with no images yields an empty list from
             * getImage rather than null; the getter returns this list itself, not a copy.
             */
            private List<String> image = new ArrayList<>();

            public int getType() {
                return type;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getManager() {
                return manager;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImage() {
                return image;
            }
        }
    }
}
