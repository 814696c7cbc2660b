/*
 * Wraps a single DeviceMessageBean under DatasBean, next to a ResultBean. The message holds its
 * title, creation time, body text and alarm id, all as strings. Callers reach it through getDatas
 * and then getDeviceMessage, and either step returns null when nothing was set.
 */
package com.alrirel.microschoolparent.Bean;

public class SystemDeviceMessageDetailBean {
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
        private DeviceMessageBean deviceMessage;

        public DeviceMessageBean getDeviceMessage() {
            return deviceMessage;
        }

        public void setDeviceMessage(DeviceMessageBean deviceMessage) {
            this.deviceMessage = deviceMessage;
        }

        public static class DeviceMessageBean {
            private String title;
            /**
             * createTime is a plain String, so this class does no date parsing or format checking.
             */
            private String createTime;
            private String context;
            /**
             * alarmId is kept as text, and no numeric conversion is done on it.
             */
            private String alarmId;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getAlarmId() {
                return alarmId;
            }

            public void setAlarmId(String alarmId) {
                this.alarmId = alarmId;
            }
        }
    }
}
