/*
 * Nests data twice: the outer DataBeanX holds one summary DataBean plus newArrays, a list of named
 * groups that each have their own items. The summary is reached with getData().getData(); the
 * items are reached with getData().getNewArrays() and then getDatas() on a group. Each group's
 * item list starts empty, while newArrays and the summary stay null when unset.
 */
package com.example.hotel_lxy.bean;

import java.util.ArrayList;
import java.util.List;

public class FoodInfoDialogBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;
        private List<NewArraysBean> newArrays;

        public DataBean getData() {
            return data;
        }

        public List<NewArraysBean> getNewArrays() {
            return newArrays;
        }

        public static class DataBean {
            private String b_name;
            /**
             * desk and prepare_desk are ints that read 0 when unset; begin and d_money are kept as
             * strings and need parsing before any comparison or arithmetic.
             */
            private int desk;
            private int prepare_desk;
            private String begin;
            private String book;
            private String d_money;
            private String director;
            private String director_mobile;

            public String getB_name() {
                return b_name;
            }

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

            public String getD_money() {
                return d_money;
            }

            public String getDirector() {
                return director;
            }

            public String getDirector_mobile() {
                return director_mobile;
            }
        }

        public static class NewArraysBean {
            private String name;
            /**
             * Created empty, so a group with no items reports size 0 rather than null.
             */
            private List<DatasBean> datas = new ArrayList<>();

            public String getName() {
                return name;
            }

            public List<DatasBean> getDatas() {
                return datas;
            }

            public static class DatasBean {
                private String name;
                /**
                 * Has the same shape as FoodDialogBean's item class but is a separate type.
                 * Summing items requires parsing money: 2 at "8" plus 1 at "5" gives 2 × 8 + 1 × 5
                 * = 21.
                 */
                private int num;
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
}
