/*
 * Holds a result status together with a data block of three unread counters, count, reportCount
 * and homeworkCount, as plain fields with getters and setters and no logic.
 */
package com.alrirel.microschoolparent.Bean;

public class HomeworkUnreadMsgBean {
    private ResultBean result;
    private DataBean datas;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DataBean getDatas() {
        return datas;
    }

    public void setDatas(DataBean datas) {
        this.datas = datas;
    }

    /**
     * The counters are primitive ints, so a DataBean that is never populated reports 0 for each
     * rather than null; nothing here checks that count relates to the other two.
     */
    public static class DataBean {
        private int count;
        private int reportCount;
        private int homeworkCount;

        public int getHomeworkCount() {
            return homeworkCount;
        }

        public void setHomeworkCount(int homeworkCount) {
            this.homeworkCount = homeworkCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getReportCount() {
            return reportCount;
        }

        public void setReportCount(int reportCount) {
            this.reportCount = reportCount;
        }
    }
}
