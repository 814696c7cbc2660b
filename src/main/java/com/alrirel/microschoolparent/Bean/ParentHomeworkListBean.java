/*
 * Holds a homework list response: the shared ResultBean status and a DatasBean listing
 * HomeworkPublishLogListBean entries. Each entry is a flat record of ten String fields: student,
 * homework, school and class ids, teacher and subject names, a title, creation and check times,
 * and a status. Nothing here parses or checks the values, so any conversion to numbers, dates or
 * flags is left to the caller.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class ParentHomeworkListBean {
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
         * Null until set; an empty list and a missing list are different states that callers must
         * handle separately.
         */
        private List<HomeworkPublishLogListBean> homeworkPublishLogList;

        public List<HomeworkPublishLogListBean> getHomeworkPublishLogList() {
            return homeworkPublishLogList;
        }

        public void setHomeworkPublishLogList(List<HomeworkPublishLogListBean> homeworkPublishLogList) {
            this.homeworkPublishLogList = homeworkPublishLogList;
        }

        public static class HomeworkPublishLogListBean {
            /**
             * The ids are strings, so comparing them with equals is exact, while sorting them
             * compares characters: "10" sorts before "9".
             */
            private String studentId;
            private String homeworkId;
            private String schoolId;
            private String classId;
            private String teacherName;
            /**
             * Times are text as well; ordering entries by createTime or checkTime only follows
             * time order when every value uses the same fixed-width format.
             */
            private String createTime;
            private String subjectName;
            private String title;
            private String checkTime;
            /**
             * Status is an unchecked string, so code that branches on it must match the exact
             * text, including case.
             */
            private String status;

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

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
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
