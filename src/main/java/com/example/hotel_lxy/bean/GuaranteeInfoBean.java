/*
 * Models a response with a string code and data.guarantee, a list of pairs of an int id and a name
 * read through getters; the list is null when never set.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class GuaranteeInfoBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GuaranteeBean> guarantee;

        public List<GuaranteeBean> getGuarantee() {
            return guarantee;
        }

        public static class GuaranteeBean {
            /**
             * id is an int and reads 0 when unset, so 0 cannot mark a real entry apart from a
             * missing one.
             */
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
