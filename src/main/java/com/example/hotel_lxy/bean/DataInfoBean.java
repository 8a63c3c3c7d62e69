/*
 * Models a response whose data.list holds named groups, each with an int id, a name and a list of
 * OrderBean entries. Each OrderBean splits its start date across three strings, begin_year,
 * begin_month and begin_day, and adds an int begin_night. Access is through getters only. The
 * order list is null when unset, unlike in DataInfoBeanTwo, which starts it empty.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class DataInfoBean {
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
            /**
             * There is no initializer, so getOrder returns null when nothing has filled it, and
             * callers must check for null before iterating.
             */
            private List<OrderBean> order;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<OrderBean> getOrder() {
                return order;
            }

            public static class OrderBean {
                private int id;
                private int type;
                private int bid;
                /**
                 * The start date is split into three separate strings; a caller must join them
                 * with its own separators to form one date, and nothing here validates any part.
                 */
                private String begin_year;
                private String begin_month;
                private String begin_day;
                /**
                 * begin_night and is_meeting are ints and read 0 when unset, so an unset value
                 * looks the same as a real 0.
                 */
                private int begin_night;
                private String director_id;
                private String day;
                private int is_meeting;

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public int getBid() {
                    return bid;
                }

                public String getBegin_year() {
                    return begin_year;
                }

                public String getBegin_month() {
                    return begin_month;
                }

                public String getBegin_day() {
                    return begin_day;
                }

                public int getBegin_night() {
                    return begin_night;
                }

                public String getDirector_id() {
                    return director_id;
                }

                public String getDay() {
                    return day;
                }

                public int getIs_meeting() {
                    return is_meeting;
                }
            }
        }
    }
}
