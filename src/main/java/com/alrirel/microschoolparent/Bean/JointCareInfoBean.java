/*
 * Holds a ResultBean and a DatasBean with a list of log message entries, reached through
 * getDatas().getLogsMessageList(). Each entry is seven strings: its own id, a helpLogsId and a
 * cateTeacherId as references, plus title, content, createTime and status. The setters keep the
 * references they receive, so changing a list after setting it changes what this bean returns.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class JointCareInfoBean {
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
        private List<LogsMessageListBean> logsMessageList;

        public List<LogsMessageListBean> getLogsMessageList() {
            return logsMessageList;
        }

        public void setLogsMessageList(List<LogsMessageListBean> logsMessageList) {
            this.logsMessageList = logsMessageList;
        }

        /**
         * Ids are kept as strings, so matching an entry's helpLogsId against another record's id
         * is a String comparison and is exact, including case and whitespace.
         */
        public static class LogsMessageListBean {
            /**
             * createTime is a String, so list order is whatever order the entries were set in;
             * sorting by time would need parsing first.
             */
            private String createTime;
            private String helpLogsId;
            private String id;
            private String cateTeacherId;
            private String content;
            private String title;
            /**
             * status is text with no set of allowed values enforced here; a caller reading it must
             * handle null and unexpected values.
             */
            private String status;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getHelpLogsId() {
                return helpLogsId;
            }

            public void setHelpLogsId(String helpLogsId) {
                this.helpLogsId = helpLogsId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCateTeacherId() {
                return cateTeacherId;
            }

            public void setCateTeacherId(String cateTeacherId) {
                this.cateTeacherId = cateTeacherId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
