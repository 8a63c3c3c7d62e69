/*
 * Holds a list of past records under data.list; each row has string fields for sex, name, mobile,
 * content and timestamps plus an int people count, all readable only through getters.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class DialogHIstoryBean {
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
            private String elegant;
            /**
             * sex is a string here, while DialogReserveBean keeps sex as an int, so values do not
             * carry over between the two without conversion.
             */
            private String sex;
            private String name;
            private String mobile;
            /**
             * people reads 0 when unset, so an empty record and a real zero look the same.
             */
            private int people;
            /**
             * end and addtime are kept as text as received; nothing here parses or compares them.
             */
            private String end;
            private String content;
            private String director;
            private String addtime;

            public String getElegant() {
                return elegant;
            }

            public String getSex() {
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

            public String getEnd() {
                return end;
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
