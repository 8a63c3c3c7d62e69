/*
 * Wraps a list of records under data, each with int id and type plus is_del, book, t_name, addtime
 * and director strings. None of these has a setter, so unset ints read 0 and unset strings null.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class PotentiaInfoBean {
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
            private int type;
            /**
             * Held as a string rather than a boolean or int, so test it by string comparison.
             */
            private String is_del;
            private String book;
            private String t_name;
            private String addtime;
            private String director;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getIs_del() {
                return is_del;
            }

            public String getBook() {
                return book;
            }

            public String getT_name() {
                return t_name;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getDirector() {
                return director;
            }
        }
    }
}
