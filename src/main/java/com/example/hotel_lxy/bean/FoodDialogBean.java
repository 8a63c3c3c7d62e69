/*
 * Holds data.list of named groups, each with its own list of items that have a name, num and
 * money. The inner list is created empty, so callers can iterate a group's items without a null
 * check. The outer list has no initializer and stays null when unset.
 */
package com.example.hotel_lxy.bean;

import java.util.ArrayList;
import java.util.List;

public class FoodDialogBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private List<DataBean> data = new ArrayList<>();

            public String getName() {
                return name;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String name;
                /**
                 * num is an int and money a string, so a line total needs parsing: num 3 with
                 * money "12.5" gives 3 × 12.5 = 37.5.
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
