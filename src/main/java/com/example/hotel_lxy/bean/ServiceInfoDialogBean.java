/*
 * Two data levels: getData() yields DataBeanX, whose own getData() yields a detail record with
 * desk counts, begin, book and director fields. DataBeanX also holds a count string and a list of
 * service lines, each with a name, an int num and a money string. Nothing here sets the fields, so
 * they read null or zero until filled from outside the class.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class ServiceInfoDialogBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;
        /**
         * count is a string, not an int, so parse it before using it as a number.
         */
        private String count;
        private List<ServiceBean> service;

        public DataBean getData() {
            return data;
        }

        public String getCount() {
            return count;
        }

        public List<ServiceBean> getService() {
            return service;
        }

        public static class DataBean {
            /**
             * desk and prepare_desk read 0 when unset, so 0 cannot be told apart from a missing
             * value.
             */
            private int desk;
            private int prepare_desk;
            private String begin;
            private String book;
            private String director;
            private String director_mobile;

            public int getDesk() {
                return desk;
            }

            public int getPrepare_desk() {
                return prepare_desk;
            }

            public String getBegin() {
                return begin;
            }

            public String getBook() {
                return book;
            }

            public String getDirector() {
                return director;
            }

            public String getDirector_mobile() {
                return director_mobile;
            }
        }

        public static class ServiceBean {
            private String name;
            private int num;
            /**
             * Held as text, unlike the int num, so arithmetic between the two needs parsing first.
             */
            private String money;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
