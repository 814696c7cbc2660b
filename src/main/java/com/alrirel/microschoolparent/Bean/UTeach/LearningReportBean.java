/*
 * Holds a ResultBean and a DataBean (singular, unlike the DatasBean used elsewhere) that pairs a
 * list of StudyReportBean entries with an int next. Each report stores its id, subject and three
 * time values as text, plus an int unread. The list is null until it is set, and its getter
 * returns the stored list object itself.
 */
package com.alrirel.microschoolparent.Bean.UTeach;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.List;

public class LearningReportBean {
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

    public static class DataBean {
        private List<StudyReportBean> studyReportList;
        /**
         * next is a primitive int, so it reads 0 when never set; this class gives it no further
         * meaning.
         */
        private int next;

        public List<StudyReportBean> getStudyReportList() {
            return studyReportList;
        }

        public void setStudyReportList(List<StudyReportBean> studyReportList) {
            this.studyReportList = studyReportList;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public static class StudyReportBean {
            private String reportId;
            private String subject;
            /**
             * generTime, startTime and endTime are independent strings, and nothing here checks
             * that the start comes before the end.
             */
            private String generTime;
            private String startTime;
            private String endTime;
            /**
             * unread defaults to 0 and is stored without any range check.
             */
            private int unread;

            public String getReportId() {
                return reportId;
            }

            public void setReportId(String reportId) {
                this.reportId = reportId;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getGenerTime() {
                return generTime;
            }

            public void setGenerTime(String generTime) {
                this.generTime = generTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getUnread() {
                return unread;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }
        }
    }
}
