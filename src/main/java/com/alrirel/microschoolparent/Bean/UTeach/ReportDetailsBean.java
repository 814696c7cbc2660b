/*
 * Holds a report payload: a status ResultBean and a DataBean with string fields for two chart
 * addresses, a generation time, a subject, a report type and start and end times, plus two lists
 * of per-item statistics. KnowledgePointDataBean rows carry counts and a rate for one knowledge
 * entry, and PerformanceDataBean rows carry completion figures for one task type. None of the
 * types computes or validates anything. Callers read through getDatas and then the two lists, each
 * of which may be null.
 */
package com.alrirel.microschoolparent.Bean.UTeach;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.List;

public class ReportDetailsBean {

    private DataBean datas;
    /**
     * This is the imported top-level ResultBean, the same type the other UTeach beans use rather
     * than a nested class.
     */
    private ResultBean result;

    public DataBean getDatas() {
        return datas;
    }

    public void setDatas(DataBean datas) {
        this.datas = datas;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class DataBean {
        /**
         * abilityRadarUrl and accuracyUrl are kept as plain strings; no URL parsing or loading
         * happens here.
         */
        private String abilityRadarUrl;
        private String accuracyUrl;
        /**
         * generTime, startTime and endTime are strings, not dates, so any ordering or formatting
         * is up to callers; nothing checks that startTime comes before endTime.
         */
        private String generTime;
        private String subject;
        private String reportType;
        private String endTime;
        private String startTime;
        /**
         * The lists are stored by reference and may be null or empty; setKnowledgePointDatas and
         * setPerformanceDatas keep the caller's own instance.
         */
        private List<KnowledgePointDataBean> knowledgePointDatas;
        private List<PerformanceDataBean> performanceDatas;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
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

        public List<PerformanceDataBean> getPerformanceDatas() {
            return performanceDatas;
        }

        public void setPerformanceDatas(List<PerformanceDataBean> performanceDatas) {
            this.performanceDatas = performanceDatas;
        }

        public String getAbilityRadarUrl() {
            return abilityRadarUrl;
        }

        public void setAbilityRadarUrl(String abilityRadarUrl) {
            this.abilityRadarUrl = abilityRadarUrl;
        }

        public String getAccuracyUrl() {
            return accuracyUrl;
        }

        public void setAccuracyUrl(String accuracyUrl) {
            this.accuracyUrl = accuracyUrl;
        }

        public List<KnowledgePointDataBean> getKnowledgePointDatas() {
            return knowledgePointDatas;
        }

        public void setKnowledgePointDatas(List<KnowledgePointDataBean> knowledgePointDatas) {
            this.knowledgePointDatas = knowledgePointDatas;
        }

        /**
         * rightRate is an int and is not computed from rightCount and quesCount; with rightCount 3
         * and quesCount 4, the rate stays at whatever was set, since this class does no division.
         */
        public static class KnowledgePointDataBean {
            private String ability;
            private String knowledgeId;
            private int rightCount;
            private int rightRate;
            private String knowledge;
            private int quesCount;

            public int getRightRate() {
                return rightRate;
            }

            public void setRightRate(int rightRate) {
                this.rightRate = rightRate;
            }

            public int getQuesCount() {
                return quesCount;
            }

            public void setQuesCount(int quesCount) {
                this.quesCount = quesCount;
            }

            public String getAbility() {
                return ability;
            }

            public void setAbility(String ability) {
                this.ability = ability;
            }

            public String getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(String knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public int getRightCount() {
                return rightCount;
            }

            public void setRightCount(int rightCount) {
                this.rightCount = rightCount;
            }

            public String getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(String knowledge) {
                this.knowledge = knowledge;
            }
        }

        /**
         * Both row classes have a rightRate field, but they are separate fields in separate types
         * with no shared state.
         */
        public static class PerformanceDataBean {
            private int completeNumber;
            /**
             * completion and completeNumber are independent ints; nothing relates one to the other
             * or limits completion to any range.
             */
            private int completion;
            private int rightRate;
            /**
             * taskType is a bare int with no constants defined here, so callers decide what each
             * value means.
             */
            private int taskType;

            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public int getCompleteNumber() {
                return completeNumber;
            }

            public void setCompleteNumber(int completeNumber) {
                this.completeNumber = completeNumber;
            }

            public int getCompletion() {
                return completion;
            }

            public void setCompletion(int completion) {
                this.completion = completion;
            }

            public int getRightRate() {
                return rightRate;
            }

            public void setRightRate(int rightRate) {
                this.rightRate = rightRate;
            }
        }
    }
}
