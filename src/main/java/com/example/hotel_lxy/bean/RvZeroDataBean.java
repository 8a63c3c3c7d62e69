/*
 * Three-level tree under data: a list of groups, each with an id, a name and a list of elegant
 * entries. Each entry has an int id, a string pid and a name, plus two slots, noon and afternoon,
 * that each hold a NoonBean record. Both slots share the one NoonBean type, so the same set of
 * fields describes either half. No class here has setters, so fields read null or zero until
 * filled from outside the class.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class RvZeroDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            /**
             * Null, not empty, until filled; check it before looping.
             */
            private List<ElegantBean> elegant;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ElegantBean> getElegant() {
                return elegant;
            }

            public static class ElegantBean {
                private int id;
                /**
                 * pid is a string while id is an int, so comparing the two needs a conversion
                 * first.
                 */
                private String pid;
                private String name;
                /**
                 * Either slot may be null on its own; read noon and afternoon separately and check
                 * each one.
                 */
                private NoonBean noon;
                private NoonBean afternoon;

                public int getId() {
                    return id;
                }

                public String getPid() {
                    return pid;
                }

                public String getName() {
                    return name;
                }

                public NoonBean getNoon() {
                    return noon;
                }

                public NoonBean getAfternoon() {
                    return afternoon;
                }

                public static class NoonBean {
                    private int id;
                    private String name;
                    /**
                     * sex, status and over are int codes that read 0 when unset, so 0 cannot be
                     * told apart from a missing value.
                     */
                    private int sex;
                    private String mobile;
                    private int status;
                    private int over;
                    private String content;
                    private String director;
                    /**
                     * A string, unlike the int id above, so compare it with equals.
                     */
                    private String director_id;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getSex() {
                        return sex;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public int getOver() {
                        return over;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getDirector() {
                        return director;
                    }

                    public String getDirector_id() {
                        return director_id;
                    }
                }
            }
        }
    }
}
