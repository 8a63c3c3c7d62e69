/*
 * Holds a code string and, under data, a list of type entries, each with an id, a name, a money
 * string, an is_meet int and a list of value entries. Each value entry pairs an int id with name
 * and names strings. Only aBoolean can change after creation, through setaBoolean.
 */
package com.example.hotel_lxy.bean;

import java.util.ArrayList;
import java.util.List;

public class RvStandardTypeBean {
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

        public List<TypeBean> getType() {
            return type;
        }

        public static class TypeBean {
            /**
             * Per-entry flag that starts false and is the only field here with a setter, so a
             * caller can toggle it on one entry and read it back with isaBoolean.
             */
            private boolean aBoolean;
            private int id;
            private String name;
            private String money;
            private int is_meet;
            /**
             * Starts as an empty list, so getValue returns an empty list rather than null when
             * nothing was filled in.
             */
            private List<ValueBean> value = new ArrayList<>();

            public boolean isaBoolean() {
                return aBoolean;
            }

            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Held as text, so parse it before any price arithmetic.
             */
            public String getMoney() {
                return money;
            }

            public int getIs_meet() {
                return is_meet;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            public static class ValueBean {
                private int id;
                private String name;
                private String names;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getNames() {
                    return names;
                }
            }
        }
    }
}
