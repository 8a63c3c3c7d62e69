/*
 * Holds a code string and a list of entries, each with an int id, a name, an int max and a money
 * string. Money stays text, so parse it before any arithmetic.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class ScheduledBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int max;
        private String money;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getMax() {
            return max;
        }

        public String getMoney() {
            return money;
        }
    }
}
