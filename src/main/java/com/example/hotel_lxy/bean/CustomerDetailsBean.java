/*
 * Wraps a single detail record under data.list. Here list is one object, not a collection as in
 * the other list-shaped beans. Thirteen string fields and one list of strings are exposed only
 * through getters, so the record can be filled only through reflection, and any field may be null.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class CustomerDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Despite its name, this holds one ListBean, and getList returns that single record.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        /**
         * sex and birthday are kept as strings exactly as supplied, so any parsing of dates or
         * choices is left to callers.
         */
        public static class ListBean {
            private String name;
            private String mobile;
            private String sex;
            private String avatar;
            private String avatars;
            private String unit;
            private String position;
            private String birthday;
            private String address;
            private String likes;
            private String diet;
            private String content;
            private String other;
            /**
             * image stays null when never set, so check for null before iterating over it.
             */
            private List<String> image;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getSex() {
                return sex;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAvatars() {
                return avatars;
            }

            public String getUnit() {
                return unit;
            }

            public String getPosition() {
                return position;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getAddress() {
                return address;
            }

            public String getLikes() {
                return likes;
            }

            public String getDiet() {
                return diet;
            }

            public String getContent() {
                return content;
            }

            public String getOther() {
                return other;
            }

            public List<String> getImage() {
                return image;
            }
        }
    }
}
