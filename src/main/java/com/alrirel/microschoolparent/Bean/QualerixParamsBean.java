/*
 * Holds the shared ResultBean status and a DatasBean with wifiName, serverName and a list of
 * TimeListBean entries, each giving a title, timeStatus, dayStatus and time as strings.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class QualerixParamsBean {
    private ResultBean result;
    private DatasBean datas;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private String wifiName;
        private String serverName;
        /**
         * Null until set and returned as the same list instance, so a caller that edits it changes
         * this bean.
         */
        private List<TimeListBean> timeList;

        public String getWifiName() {
            return wifiName;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<TimeListBean> timeList) {
            this.timeList = timeList;
        }

        /**
         * Every field is a String, so a status is compared as text and a time must be parsed
         * before it can be compared or scheduled.
         */
        public static class TimeListBean {
            private String title;
            private String timeStatus;
            private String dayStatus;
            /**
             * The time is held as given; entries with "8:00" and "08:00" compare unequal as
             * strings even though they name the same clock time.
             */
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTimeStatus() {
                return timeStatus;
            }

            public void setTimeStatus(String timeStatus) {
                this.timeStatus = timeStatus;
            }

            public String getDayStatus() {
                return dayStatus;
            }

            public void setDayStatus(String dayStatus) {
                this.dayStatus = dayStatus;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
