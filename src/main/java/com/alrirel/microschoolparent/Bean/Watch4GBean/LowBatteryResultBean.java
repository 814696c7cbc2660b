/*
 * Holds a low-battery reply: one result object wrapping a list of entries, each a boolean flag
 * paired with a time kept as an unparsed String. The accessors only store and return values.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import java.util.ArrayList;

public class LowBatteryResultBean extends Watch4GBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until setIslowbat runs, so callers must tell a missing list apart from an empty
         * one.
         */
        private ArrayList<LowBatBean> islowbat;

        public ArrayList<LowBatBean> getIslowbat() {
            return islowbat;
        }

        public void setIslowbat(ArrayList<LowBatBean> islowbat) {
            this.islowbat = islowbat;
        }

        public static class LowBatBean {

            private boolean islowbat;
            private String time;

            public void setIslowbat(boolean islowbat) {
                this.islowbat = islowbat;
            }

            /**
             * Reads the islowbat field, which is false when never set.
             */
            public boolean getIsLowbat() {
                return islowbat;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
