/*
 * Read-only model of a response whose data object wraps a list of entries, each with an integer id
 * and the strings did, name and money. With no setters it suits a parser that writes fields by
 * name, such as Gson, so renaming a field stops its JSON key from mapping.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class StandardCbBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String did;
            private String name;
            private String money;

            public int getId() {
                return id;
            }

            public String getDid() {
                return did;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
