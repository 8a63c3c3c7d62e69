/*
 * Wraps one record under data.list, which is a single object despite its name, with every field
 * exposed through getters only and null or 0 when unset.
 */
package com.example.hotel_lxy.bean;

public class DialogReserveBean {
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
            /**
             * director_id and director are separate strings; nothing here checks that they refer
             * to the same entry.
             */
            private String director_id;
            private String elegant;
            /**
             * sex is an int here, unlike in DialogHIstoryBean where it is a string; 0 is also what
             * an unset value reads, so the two cases cannot be told apart.
             */
            private int sex;
            private String name;
            private String mobile;
            private int people;
            /**
             * end_time and time are separate strings; nothing here orders or validates them
             * against each other.
             */
            private String end_time;
            private String time;
            private String content;
            private String director;
            private String addtime;

            public String getDirector_id() {
                return director_id;
            }

            public String getElegant() {
                return elegant;
            }

            public int getSex() {
                return sex;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public int getPeople() {
                return people;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }

            public String getDirector() {
                return director;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
