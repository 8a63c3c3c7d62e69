/*
 * Carries two lists under data, identity and type, each made of id-and-name pairs read through
 * getters. The two element classes have identical fields but are separate types, and both lists
 * stay null when never set.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class DialogAnniversaryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<IdentityBean> identity;
        private List<TypeBean> type;

        public List<IdentityBean> getIdentity() {
            return identity;
        }

        public List<TypeBean> getType() {
            return type;
        }

        /**
         * id is an int and reads 0 when unset; name is a string and reads null.
         */
        public static class IdentityBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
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
    }
}
