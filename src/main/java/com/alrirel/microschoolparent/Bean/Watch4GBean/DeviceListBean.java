/*
 * Holds a device-list reply. On top of what Watch4GBaseBean holds, it keeps a list of per-device
 * entries. Each entry has two int flags, two terminal id strings and a nested bean of three int
 * icon flags. All classes are plain holders: getters return the stored objects as they are, and
 * setters overwrite them with no checks.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import java.util.ArrayList;

public class DeviceListBean extends Watch4GBaseBean {

    /**
     * Stays null until setResult runs; getResult returns this same list, so a caller that edits it
     * edits the bean.
     */
    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Unset int fields read as 0, and unset String or icon fields read as null.
         */
        private int isowner;
        private int ownerstatus;
        private String terminalid;
        private String userterminalid;
        private IconBean icon;

        public int getIsowner() {
            return isowner;
        }

        public void setIsowner(int isowner) {
            this.isowner = isowner;
        }

        public int getOwnerstatus() {
            return ownerstatus;
        }

        public void setOwnerstatus(int ownerstatus) {
            this.ownerstatus = ownerstatus;
        }

        public String getTerminalid() {
            return terminalid;
        }

        public void setTerminalid(String terminalid) {
            this.terminalid = terminalid;
        }

        public String getUserterminalid() {
            return userterminalid;
        }

        public void setUserterminalid(String userterminalid) {
            this.userterminalid = userterminalid;
        }

        public IconBean getIcon() {
            return icon;
        }

        public void setIcon(IconBean icon) {
            this.icon = icon;
        }

        /**
         * Private, so the type can be named only inside DeviceListBean; elsewhere the value is
         * reached only through getIcon.
         */
        private static class IconBean {

            private int fencing;
            private int alarm;
            private int silence;

            public int getFencing() {
                return fencing;
            }

            public void setFencing(int fencing) {
                this.fencing = fencing;
            }

            public int getAlarm() {
                return alarm;
            }

            public void setAlarm(int alarm) {
                this.alarm = alarm;
            }

            public int getSilence() {
                return silence;
            }

            public void setSilence(int silence) {
                this.silence = silence;
            }
        }
    }
}
