/*
 * Holds a ResultBean and a DatasBean wrapping a single HomeworkInfoBean, reached through
 * getDatas().getHomeworkInfo(), either of which can be null. HomeworkInfoBean is a flat record of
 * eighteen strings that fall into groups by prefix: the task fields (title, content, imgs, audios,
 * createTime), the reply fields (replyContent, replyImgs, replyAudios, replyTime, replyType) and
 * the mark fields (markScore, markContent), plus checkTime, names, subject, status and homeworkId.
 * Each is plain text with no default, so a reply or mark that was never set reads as null, not as
 * an empty string.
 */
package com.alrirel.microschoolparent.Bean;

public class HomeworkDetailsBean {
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
     * Wraps one HomeworkInfoBean rather than a list, unlike HomeworkBean.DatasBean, so this type
     * carries a single homework record.
     */
    public static class DatasBean {
        private HomeworkInfoBean homeworkInfo;

        public HomeworkInfoBean getHomeworkInfo() {
            return homeworkInfo;
        }

        public void setHomeworkInfo(HomeworkInfoBean homeworkInfo) {
            this.homeworkInfo = homeworkInfo;
        }

        public static class HomeworkInfoBean {
            private String studentName;
            /**
             * checkTime and createTime are separate strings with no ordering enforced between
             * them.
             */
            private String checkTime;
            private String title;
            /**
             * audios and imgs each hold one String for what may be several media items; the same
             * holds for replyAudios and replyImgs.
             */
            private String audios;
            private String imgs;
            private String content;
            private String createTime;
            /**
             * status is text here, as in HomeworkBean, so this type does not constrain its allowed
             * values.
             */
            private String status;
            private String replyAudios;
            private String replyImgs;
            private String replyContent;
            private String replyTime;
            /**
             * markScore is text, not a number, so any arithmetic or comparison on it needs parsing
             * by the caller, and a missing or non-numeric value must be handled there.
             */
            private String markScore;
            private String markContent;
            private String subjectName;
            private String homeworkCreateName;
            /**
             * homeworkId is the only identifier in this record; there is no separate entry id as
             * in HomeworkBean's list entries.
             */
            private String homeworkId;
            /**
             * replyType is also a String, and nothing here ties its value to which of the reply
             * fields are filled.
             */
            private String replyType;

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAudios() {
                return audios;
            }

            public void setAudios(String audios) {
                this.audios = audios;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getReplyAudios() {
                return replyAudios;
            }

            public void setReplyAudios(String replyAudios) {
                this.replyAudios = replyAudios;
            }

            public String getReplyImgs() {
                return replyImgs;
            }

            public void setReplyImgs(String replyImgs) {
                this.replyImgs = replyImgs;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(String replyTime) {
                this.replyTime = replyTime;
            }

            public String getMarkScore() {
                return markScore;
            }

            public void setMarkScore(String markScore) {
                this.markScore = markScore;
            }

            public String getMarkContent() {
                return markContent;
            }

            public void setMarkContent(String markContent) {
                this.markContent = markContent;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getHomeworkCreateName() {
                return homeworkCreateName;
            }

            public void setHomeworkCreateName(String homeworkCreateName) {
                this.homeworkCreateName = homeworkCreateName;
            }

            public String getHomeworkId() {
                return homeworkId;
            }

            public void setHomeworkId(String homeworkId) {
                this.homeworkId = homeworkId;
            }

            public String getReplyType() {
                return replyType;
            }

            public void setReplyType(String replyType) {
                this.replyType = replyType;
            }
        }
    }
}
