/*
 * Holds a message-count reply: one result object with a total count and a per-terminal list of
 * counts. The accessors for result are named getResultBean and setResultBean, and every getter
 * returns the stored value as is.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import java.util.ArrayList;

public class Watch4GMessageCountBean extends Watch4GBaseBean {

    /**
     * Null until setResultBean runs, so callers must check it before reaching the list or the
     * total.
     */
    private ResultBean result;

    public ResultBean getResultBean() {
        return result;
    }

    public void setResultBean(ResultBean resultBean) {
        result = resultBean;
    }

    public static class ResultBean {

        private ArrayList<TerminallistBean> terminallist;
        /**
         * Kept as a String while the per-terminal counts are ints, so comparing it with a sum of
         * those counts needs parsing first, for example "12" against 5 + 7.
         */
        private String totalcount;

        public ArrayList<TerminallistBean> getTerminallist() {
            return terminallist;
        }

        public void setTerminallist(ArrayList<TerminallistBean> terminallist) {
            this.terminallist = terminallist;
        }

        public String getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(String totalcount) {
            this.totalcount = totalcount;
        }

        public static class TerminallistBean {

            /**
             * Each count defaults to 0 when absent, so a missing value and a real zero look the
             * same.
             */
            private int chatcount;
            private int terminalcount;
            private String terminalid;
            private int usercount;
            private int imgcount;

            public int getChatcount() {
                return chatcount;
            }

            public void setChatcount(int chatcount) {
                this.chatcount = chatcount;
            }

            public int getTerminalcount() {
                return terminalcount;
            }

            public void setTerminalcount(int terminalcount) {
                this.terminalcount = terminalcount;
            }

            public String getTerminalid() {
                return terminalid;
            }

            public void setTerminalid(String terminalid) {
                this.terminalid = terminalid;
            }

            public int getUsercount() {
                return usercount;
            }

            public void setUsercount(int usercount) {
                this.usercount = usercount;
            }

            public int getImgcount() {
                return imgcount;
            }

            public void setImgcount(int imgcount) {
                this.imgcount = imgcount;
            }
        }
    }
}
