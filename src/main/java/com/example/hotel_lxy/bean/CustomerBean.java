/*
 * Models a response in which nested data holds a list of entries, each with an id, name, mobile,
 * count, money and manager. Every class has getters only, so values can arrive only through
 * reflection. Any level may be null, so a caller reading getData().getList() must check both
 * steps.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class CustomerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * num, id and manager_id are ints and read 0 when never set, while money is a string kept
         * as received and must be parsed before arithmetic.
         */
        public static class ListBean {
            private int id;
            private String name;
            private String mobile;
            private int num;
            private String money;
            private String manager;
            private int manager_id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public int getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }

            public String getManager() {
                return manager;
            }

            public int getManager_id() {
                return manager_id;
            }
        }
    }
}
