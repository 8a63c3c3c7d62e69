/*
 * Models a summary response: data holds five int counters, three amounts kept as strings and four
 * lists of small label-and-count rows. Each row type pairs a name with a count, so a caller builds
 * a listing by iterating a list and reading getName together with the matching count getter. All
 * access is through getters; lists stay null if never filled, and ints read 0.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class DataIndexBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These counters are ints and read 0 when unset, so a real zero cannot be told apart from
         * a missing value.
         */
        private int scheduled;
        private int effective;
        private int overturn;
        private int check;
        private int submersible;
        /**
         * retired, deposit and check_money are strings, unlike the int counters above, so they
         * must be parsed before any arithmetic, and a null or non-numeric value would make that
         * fail.
         */
        private String retired;
        private String deposit;
        private String check_money;
        private List<TrendBean> trend;
        private List<SourcesBean> sources;
        private List<BanquetTypeBean> banquet_type;
        private List<BanquetBean> banquet;

        public int getScheduled() {
            return scheduled;
        }

        public int getEffective() {
            return effective;
        }

        public int getOverturn() {
            return overturn;
        }

        public int getCheck() {
            return check;
        }

        public int getSubmersible() {
            return submersible;
        }

        public String getRetired() {
            return retired;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getCheck_money() {
            return check_money;
        }

        public List<TrendBean> getTrend() {
            return trend;
        }

        public List<SourcesBean> getSources() {
            return sources;
        }

        public List<BanquetTypeBean> getBanquet_type() {
            return banquet_type;
        }

        public List<BanquetBean> getBanquet() {
            return banquet;
        }

        /**
         * One row per month label: month is a string, and num and counum are two separate int
         * counts for it.
         */
        public static class TrendBean {
            private String month;
            private int num;
            private int counum;

            public String getMonth() {
                return month;
            }

            public int getNum() {
                return num;
            }

            public int getCounum() {
                return counum;
            }
        }

        /**
         * Holds an int source_count and a string source_counts side by side; nothing here ties the
         * two together or keeps them in step.
         */
        public static class SourcesBean {
            private String name;
            private int source_count;
            private String source_counts;

            public String getName() {
                return name;
            }

            public int getSource_count() {
                return source_count;
            }

            public String getSource_counts() {
                return source_counts;
            }
        }

        /**
         * A name with an int count; BanquetBean below has the same shape with banquet_count but is
         * a separate type.
         */
        public static class BanquetTypeBean {
            private String name;
            private int type_count;

            public String getName() {
                return name;
            }

            public int getType_count() {
                return type_count;
            }
        }

        public static class BanquetBean {
            private String name;
            private int banquet_count;

            public String getName() {
                return name;
            }

            public int getBanquet_count() {
                return banquet_count;
            }
        }
    }
}
