/*
 * Holds a code string and, under data, two separate lists of id and name pairs: type and pay.
 * TypeBean and PayBean have identical fields but are distinct classes, so one cannot stand in for
 * the other. Both lists are null until filled.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class SpReserveBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypeBean> type;
        private List<PayBean> pay;

        public List<TypeBean> getType() {
            return type;
        }

        public List<PayBean> getPay() {
            return pay;
        }

        public static class TypeBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class PayBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
