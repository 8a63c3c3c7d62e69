/*
 * Two-level list holder: data wraps a list of entries, each with an id, a title and its own list
 * of child entries that carry an id and title. No class here has setters or constructors, so every
 * field keeps its default (null or zero) unless filled from outside the class.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class HelpCenterBean {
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
            private String title;
            private List<ListsBean> lists;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<ListsBean> getLists() {
                return lists;
            }

            public static class ListsBean {
                private int id;
                private String title;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
