/*
 * Single-record form of an SOS alarm. Unlike SosAlarmListBean, datas is one DatasBean object
 * rather than a list, and it lacks the list entries' sources and accidentId. Every payload value
 * is a String, so times and statuses reach callers unparsed.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import com.alrirel.microschoolparent.Bean.ResultBean;

/**
 * One SOS alarm: {result{code,msg}, datas{id, SOSSessionId, content, desc, time, status}}.
 */
public class SosAlarmInfoBean {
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

    /**
     * Payload type separate from SosAlarmListBean.DatasBean; converting between the two means
     * copying the six shared fields by hand.
     */
    public static class DatasBean {
        private String id;
        /**
         * The capitalised field name carries into the accessors as getSOSSessionId and
         * setSOSSessionId.
         */
        private String SOSSessionId;
        private String content;
        private String desc;
        /**
         * time and status are raw strings; no format or allowed values are checked here.
         */
        private String time;
        private String status;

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
    }
}
