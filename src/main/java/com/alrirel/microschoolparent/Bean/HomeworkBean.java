/*
 * Holds a ResultBean and a DatasBean with a list of homework message entries. Each entry is a flat
 * record of nine strings, with no numeric or date types, so ids, timestamps and status are all
 * text, and any comparison or ordering a caller needs must parse them itself. Setters store
 * references as given, so the list and its entries stay shared with whoever set them.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class HomeworkBean {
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
        private List<HomeworkMessageListBean> homeworkMessageList;

        public List<HomeworkMessageListBean> getHomeworkMessageList() {
            return homeworkMessageList;
        }

        public void setHomeworkMessageList(List<HomeworkMessageListBean> homeworkMessageList) {
            this.homeworkMessageList = homeworkMessageList;
        }

        /**
         * An entry has three identifiers, its own id, a homeworkId and a studentId, kept as
         * separate strings; the code links them in no way, so each must be set on its own.
         */
        public static class HomeworkMessageListBean {
            private String studentId;
            private String homeworkId;
            private String id;
            private String createTime;
            /**
             * createTimeCN sits beside createTime as a second field; nothing here derives one from
             * the other, so they can disagree if only one is set.
             */
            private String createTimeCN;
            private String content;
            private String title;
            private String status;
            /**
             * imgs is a single String, not a list, so any number of images has to be carried
             * inside one value.
             */
            private String imgs;

            public String getStudentId() {
                return studentId;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public String getHomeworkId() {
                return homeworkId;
            }

            public void setHomeworkId(String homeworkId) {
                this.homeworkId = homeworkId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTimeCN() {
                return createTimeCN;
            }

            public void setCreateTimeCN(String createTimeCN) {
                this.createTimeCN = createTimeCN;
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

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }
        }
    }
}
