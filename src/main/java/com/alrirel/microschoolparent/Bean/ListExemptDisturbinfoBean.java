/*
 * Models a reply carrying a status pair in ResultBeanX and, under datas, a listExemptDisturb block
 * that has its own code and a list of time-window entries. Each entry holds eight numbered start
 * and end strings plus timedef, weekper and silencename, all kept verbatim. The types only nest
 * and store values. Reading goes getDatas, then getListExemptDisturb, then getResult, and any link
 * in that chain can be null because no field is initialised here.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class ListExemptDisturbinfoBean {
    private DatasBean datas;
    /**
     * Named ResultBeanX because ResultBean is already used for the list entry type nested under
     * DatasBean; this one holds only the top-level code and msg.
     */
    private ResultBeanX result;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    /**
     * Single-field wrapper whose only job is to add one level of nesting above
     * ListExemptDisturbBean.
     */
    public static class DatasBean {
        private ListExemptDisturbBean listExemptDisturb;

        public ListExemptDisturbBean getListExemptDisturb() {
            return listExemptDisturb;
        }

        public void setListExemptDisturb(ListExemptDisturbBean listExemptDisturb) {
            this.listExemptDisturb = listExemptDisturb;
        }

        public static class ListExemptDisturbBean {
            /**
             * A second code, kept apart from ResultBeanX.code; nothing here compares the two or
             * derives one from the other.
             */
            private String code;
            /**
             * May be null or empty; the list instance passed to setResult is stored and returned
             * by reference, so changes a caller makes to it show through getResult.
             */
            private List<ResultBean> result;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            /**
             * Entry with eight start/end string pairs numbered 1 to 8; the pairs are separate
             * fields rather than an array, so code that wants to iterate them has to call each
             * getter in turn, for example getStime3 with getEtime3 for the third pair.
             */
            public static class ResultBean {
                /**
                 * timedef and weekper are stored as raw strings; no parsing or validation happens
                 * in this class.
                 */
                private String timedef;
                private String weekper;
                /**
                 * Each stimeN belongs with the etimeN of the same N; this class does not check
                 * that a start has a matching end or that the start comes before it.
                 */
                private String stime1;
                private String etime1;
                private String stime2;
                private String etime2;
                private String stime3;
                private String etime3;
                private String stime4;
                private String etime4;
                private String stime5;
                private String etime5;
                private String stime6;
                private String etime6;
                private String stime7;
                private String etime7;
                private String stime8;
                private String etime8;
                /**
                 * silencename is free text that is set and read back unchanged.
                 */
                private String silencename;

                /**
                 * The accessors below appear in an order unrelated to the field order; each one
                 * simply reads or writes its own field.
                 */
                public String getEtime3() {
                    return etime3;
                }

                public void setEtime3(String etime3) {
                    this.etime3 = etime3;
                }

                public String getEtime4() {
                    return etime4;
                }

                public void setEtime4(String etime4) {
                    this.etime4 = etime4;
                }

                public String getEtime5() {
                    return etime5;
                }

                public void setEtime5(String etime5) {
                    this.etime5 = etime5;
                }

                public String getEtime6() {
                    return etime6;
                }

                public void setEtime6(String etime6) {
                    this.etime6 = etime6;
                }

                public String getEtime7() {
                    return etime7;
                }

                public void setEtime7(String etime7) {
                    this.etime7 = etime7;
                }

                public String getEtime8() {
                    return etime8;
                }

                public void setEtime8(String etime8) {
                    this.etime8 = etime8;
                }

                public String getStime3() {
                    return stime3;
                }

                public void setStime3(String stime3) {
                    this.stime3 = stime3;
                }

                public String getStime4() {
                    return stime4;
                }

                public void setStime4(String stime4) {
                    this.stime4 = stime4;
                }

                public String getStime5() {
                    return stime5;
                }

                public void setStime5(String stime5) {
                    this.stime5 = stime5;
                }

                public String getStime6() {
                    return stime6;
                }

                public void setStime6(String stime6) {
                    this.stime6 = stime6;
                }

                public String getStime7() {
                    return stime7;
                }

                public void setStime7(String stime7) {
                    this.stime7 = stime7;
                }

                public String getStime8() {
                    return stime8;
                }

                public void setStime8(String stime8) {
                    this.stime8 = stime8;
                }

                public String getEtime1() {
                    return etime1;
                }

                public void setEtime1(String etime1) {
                    this.etime1 = etime1;
                }

                public String getEtime2() {
                    return etime2;
                }

                public void setEtime2(String etime2) {
                    this.etime2 = etime2;
                }

                public String getSilencename() {
                    return silencename;
                }

                public void setSilencename(String silencename) {
                    this.silencename = silencename;
                }

                public String getStime1() {
                    return stime1;
                }

                public void setStime1(String stime1) {
                    this.stime1 = stime1;
                }

                public String getStime2() {
                    return stime2;
                }

                public void setStime2(String stime2) {
                    this.stime2 = stime2;
                }

                public String getTimedef() {
                    return timedef;
                }

                public void setTimedef(String timedef) {
                    this.timedef = timedef;
                }

                public String getWeekper() {
                    return weekper;
                }

                public void setWeekper(String weekper) {
                    this.weekper = weekper;
                }
            }
        }
    }

    /**
     * Both fields are strings and start null; any check of success versus failure happens in
     * calling code.
     */
    public static class ResultBeanX {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
