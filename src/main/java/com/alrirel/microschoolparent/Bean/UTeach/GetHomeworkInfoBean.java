package com.alrirel.microschoolparent.Bean.UTeach;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.List;

public class GetHomeworkInfoBean {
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
        /**
         * Null until setToDoTaskList runs, and the getter returns that same list object, so
         * callers must check for null before iterating.
         */
        private List<ToDoTaskListBean> toDoTaskList;
        /**
         * The primitive counters read 0 when never set, so a missing count cannot be told apart
         * from a real zero.
         */
        private int prepareCount;
        /**
         * The accessors for this field are getReviewCounts and setReviewCounts, matching its
         * plural name, while the other two counters use singular names.
         */
        private int reviewCounts;
        private int reportCount;

        public List<ToDoTaskListBean> getToDoTaskList() {
            return toDoTaskList;
        }

        public void setToDoTaskList(List<ToDoTaskListBean> toDoTaskList) {
            this.toDoTaskList = toDoTaskList;
        }

        public int getPrepareCount() {
            return prepareCount;
        }

        public void setPrepareCount(int prepareCount) {
            this.prepareCount = prepareCount;
        }

        public int getReviewCounts() {
            return reviewCounts;
        }

        public void setReviewCounts(int reviewCounts) {
            this.reviewCounts = reviewCounts;
        }

        public int getReportCount() {
            return reportCount;
        }

        public void setReportCount(int reportCount) {
            this.reportCount = reportCount;
        }

        public static class ToDoTaskListBean {
            /**
             * taskId is text, while taskType and state are ints; this class does not map the int
             * codes to any meaning.
             */
            private String taskId;
            private int taskType;
            private int state;
            private String subject;
            private String taskName;
            private String publishTime;
            /**
             * endTime and formatEndTime are stored separately, and setting one does not update the
             * other.
             */
            private String endTime;
            private String formatEndTime;
            /**
             * unread and completeNum are plain ints with no range check, so negative values are
             * kept as given.
             */
            private int unread;
            private int completeNum;

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getFormatEndTime() {
                return formatEndTime;
            }

            public void setFormatEndTime(String formatEndTime) {
                this.formatEndTime = formatEndTime;
            }

            public int getUnread() {
                return unread;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }

            public int getCompleteNum() {
                return completeNum;
            }

            public void setCompleteNum(int completeNum) {
                this.completeNum = completeNum;
            }
        }
    }
}
