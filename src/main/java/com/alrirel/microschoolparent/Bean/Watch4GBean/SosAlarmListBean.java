/*
 * Holds a list of SOS alarms: the shared ResultBean status block and a List of DatasBean entries.
 * Each entry has the same six string fields as SosAlarmInfoBean's payload plus sources and
 * accidentId. Every value stays a String.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.List;

public class SosAlarmListBean {
    private ResultBean result;
    /**
     * A direct List, so an empty alarm list and a missing one differ: the first gives size 0, the
     * second gives null.
     */
    private List<DatasBean> datas;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * List entry type, separate from SosAlarmInfoBean.DatasBean despite the overlapping fields.
     */
    public static class DatasBean {
        private String id;
        private String SOSSessionId;
        private String time;
        private String status;
        /**
         * sources and accidentId exist only on list entries, not on the single-record bean.
         */
        private String sources;
        private String content;
        private String desc;
        /**
         * accidentId is a plain string; nothing in this class links it to other records.
         */
        private String accidentId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSOSSessionId() {
            return SOSSessionId;
        }

        public void setSOSSessionId(String SOSSessionId) {
            this.SOSSessionId = SOSSessionId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSources() {
            return sources;
        }

        public void setSources(String sources) {
            this.sources = sources;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAccidentId() {
            return accidentId;
        }

        public void setAccidentId(String accidentId) {
            this.accidentId = accidentId;
        }
    }
}
