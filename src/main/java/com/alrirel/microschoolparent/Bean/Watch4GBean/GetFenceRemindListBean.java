/*
 * Holds a fence reminder list: the shared ResultBean status block and a List of DatasBean records.
 * Each record carries id, time, title, content and status, all as strings.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.List;

public class GetFenceRemindListBean {
    private ResultBean result;
    /**
     * datas is a List directly, not an object wrapping a list, so callers read getDatas() without
     * an extra level.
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
     * One reminder; status and time are raw strings, and nothing here parses or checks them.
     */
    public static class DatasBean {
        private String id;
        private String time;
        private String title;
        private String content;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
