/*
 * Nested holder for one reservation record, reached through two data levels: getData() yields the
 * outer DataBeanX, whose own getData() yields the detail DataBean. Beside the details, DataBeanX
 * carries a list of NewArrBean contact entries, a list of ScheduledDepositBean payment lines and a
 * RoleBean with an order_type. No class here has setters or constructors, so every field reads
 * null or zero until filled from outside the class, except scheduled_deposit, which starts as an
 * empty list.
 */
package com.example.hotel_lxy.bean;

import java.util.ArrayList;
import java.util.List;

public class ReserveInfoBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * The detail record; it shares the name data with the outer field, so the full path from
         * the top is getData().getData().
         */
        private DataBean data;
        /**
         * Unlike scheduled_deposit, this list has no initializer and is null until filled, so
         * check it before iterating.
         */
        private List<NewArrBean> newArr;
        /**
         * Starts as an empty list, so looping over it with nothing filled in runs zero times
         * instead of throwing NullPointerException; getScheduled_deposit returns this same list,
         * not a copy, so a caller's changes show up here.
         */
        private List<ScheduledDepositBean> scheduled_deposit = new ArrayList<>();
        /**
         * May be null until filled; check it before reading getOrder_type.
         */
        private RoleBean role;

        public DataBean getData() {
            return data;
        }

        public List<NewArrBean> getNewArr() {
            return newArr;
        }

        public List<ScheduledDepositBean> getScheduled_deposit() {
            return scheduled_deposit;
        }

        public RoleBean getRole() {
            return role;
        }

        public static class DataBean {
            /**
             * An int flag rather than a boolean; it reads 0 when unset.
             */
            private int is_meeting;
            private String begin_time;
            private int begin_night;
            private String end_time;
            /**
             * Held as a string while begin_night is an int, so the two cannot be compared without
             * parsing this one first.
             */
            private String end_night;
            private int desk;
            private int prepare_desk;
            private String b_name;
            private String t_name;
            private String d_name;
            private String book;
            /**
             * An int code that reads 0 when unset, so 0 cannot be told apart from a missing value.
             */
            private int sex;
            private String mobile;
            /**
             * Amount held as text; parse it before any arithmetic.
             */
            private String increase_money;
            private String director;
            private String source;
            private String addtime;
            private String content;
            /**
             * Both contracts and others are null until filled; each element pairs a string id with
             * its text.
             */
            private List<ContractsBean> contracts;
            private List<OthersBean> others;

            public int getIs_meeting() {
                return is_meeting;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public int getBegin_night() {
                return begin_night;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getEnd_night() {
                return end_night;
            }

            public int getDesk() {
                return desk;
            }

            public int getPrepare_desk() {
                return prepare_desk;
            }

            public String getB_name() {
                return b_name;
            }

            public String getT_name() {
                return t_name;
            }

            public String getD_name() {
                return d_name;
            }

            public String getBook() {
                return book;
            }

            public int getSex() {
                return sex;
            }

            public String getMobile() {
                return mobile;
            }

            public String getIncrease_money() {
                return increase_money;
            }

            public String getDirector() {
                return director;
            }

            public String getSource() {
                return source;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getContent() {
                return content;
            }

            public List<ContractsBean> getContracts() {
                return contracts;
            }

            public List<OthersBean> getOthers() {
                return others;
            }

            public static class ContractsBean {
                private String contract_id;
                private String contracts;

                public String getContract_id() {
                    return contract_id;
                }

                public String getContracts() {
                    return contracts;
                }
            }

            public static class OthersBean {
                private String other_id;
                private String others;

                public String getOther_id() {
                    return other_id;
                }

                public String getOthers() {
                    return others;
                }
            }
        }

        /**
         * Contact entry whose title, mobile, names and mobiles are each a single string, even the
         * plural ones, so several names arrive inside one string.
         */
        public static class NewArrBean {
            private String title;
            private String mobile;
            private String names;
            private String mobiles;

            public String getTitle() {
                return title;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNames() {
                return names;
            }

            public String getMobiles() {
                return mobiles;
            }
        }

        /**
         * One deposit line: only type is an int, while money and num are strings and must be
         * parsed before numeric use.
         */
        public static class ScheduledDepositBean {
            private int type;
            private String money;
            private String type_name;
            private String pay_name;
            private String image;
            private String num;
            private String g_name;
            private String addtime;

            public int getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public String getType_name() {
                return type_name;
            }

            public String getPay_name() {
                return pay_name;
            }

            public String getImage() {
                return image;
            }

            public String getNum() {
                return num;
            }

            public String getG_name() {
                return g_name;
            }

            public String getAddtime() {
                return addtime;
            }
        }

        /**
         * Holds only order_type, an int that reads 0 when unset.
         */
        public static class RoleBean {
            private int order_type;

            public int getOrder_type() {
                return order_type;
            }
        }
    }
}
