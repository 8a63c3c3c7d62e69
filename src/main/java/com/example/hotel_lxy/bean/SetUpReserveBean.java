/*
 * Nested holder for one reservation setup, reached through two data levels: getData() yields
 * DataBeanX, whose own getData() yields the detail DataBean. DataBeanX also carries a list of
 * NewArrBean contact entries and a list of ScheduledDepositBean payment lines. Alongside display
 * names, the detail and payment records keep ids such as bid, tid, did, cid, type_id, pay_type and
 * gid. No class here has setters, so fields read null or zero until filled from outside the class,
 * except newArr, which starts empty.
 */
package com.example.hotel_lxy.bean;

import java.util.ArrayList;
import java.util.List;

public class SetUpReserveBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;
        /**
         * Starts as an empty list, so iterating it with nothing filled in runs zero times;
         * getNewArr returns this same list, so a caller's changes show up here.
         */
        private List<NewArrBean> newArr = new ArrayList<>();
        /**
         * Unlike newArr, this has no initializer and is null until filled; check it before
         * looping.
         */
        private List<ScheduledDepositBean> scheduled_deposit;

        public DataBean getData() {
            return data;
        }

        public List<NewArrBean> getNewArr() {
            return newArr;
        }

        public List<ScheduledDepositBean> getScheduled_deposit() {
            return scheduled_deposit;
        }

        /**
         * Detail record; the full path from the top is getData().getData().
         */
        public static class DataBean {
            private int bid;
            private int tid;
            private String begin_time;
            /**
             * begin_night and end_night are both ints here, whereas ReserveInfoBean keeps
             * end_night as a string, so code copying between the two must convert.
             */
            private int begin_night;
            private String end_time;
            private int end_night;
            private String book;
            private String mobile;
            /**
             * sex, desk and prepare_desk read 0 when unset, so 0 cannot be told apart from a
             * missing value.
             */
            private int sex;
            private int desk;
            private int prepare_desk;
            private String d_name;
            /**
             * Amount held as text; parse it before any arithmetic.
             */
            private String d_money;
            /**
             * did, cid, source_id, director_id and increase_id are string ids, while bid and tid
             * above are ints, so compare each with its own type.
             */
            private String did;
            private String cid;
            private String source_id;
            private String source;
            private String director_id;
            private String increase_id;
            /**
             * Amount kept as text; parse it before any arithmetic.
             */
            private String increase_money;
            private String content;
            /**
             * contracts and others are null until filled; each element pairs a string id with its
             * text.
             */
            private List<ContractsBean> contracts;
            private List<OthersBean> others;

            public int getBid() {
                return bid;
            }

            public int getTid() {
                return tid;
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

            public int getEnd_night() {
                return end_night;
            }

            public String getBook() {
                return book;
            }

            public String getMobile() {
                return mobile;
            }

            public int getSex() {
                return sex;
            }

            public int getDesk() {
                return desk;
            }

            public int getPrepare_desk() {
                return prepare_desk;
            }

            public String getD_name() {
                return d_name;
            }

            public String getD_money() {
                return d_money;
            }

            public String getDid() {
                return did;
            }

            public String getCid() {
                return cid;
            }

            public String getSource_id() {
                return source_id;
            }

            public String getSource() {
                return source;
            }

            public String getDirector_id() {
                return director_id;
            }

            public String getIncrease_id() {
                return increase_id;
            }

            public String getIncrease_money() {
                return increase_money;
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
         * Contact entry with an int id; the NewArrBean in ReserveInfoBean has no id field.
         */
        public static class NewArrBean {
            private int id;
            private String title;
            private String mobile;
            private String names;
            private String mobiles;

            public int getId() {
                return id;
            }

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
         * One payment line: each label string (type_name, pay_name, g_name) sits beside its int id
         * (type_id, pay_type, gid), while money and num are strings.
         */
        public static class ScheduledDepositBean {
            private int id;
            private int type;
            /**
             * Held as text; parse it before summing lines.
             */
            private String money;
            private int type_id;
            private String type_name;
            private int pay_type;
            private String pay_name;
            private String image;
            /**
             * A string, not an int; parse it before numeric use.
             */
            private String num;
            private int gid;
            private String g_name;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public int getType_id() {
                return type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public int getPay_type() {
                return pay_type;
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

            public int getGid() {
                return gid;
            }

            public String getG_name() {
                return g_name;
            }
        }
    }
}
