/*
 * Holds a ResultBean and a DatasBean with a list of student entries, reached through
 * getDatas().getStudentList(). Each entry is nine strings: the identifiers id, parentsId, refId
 * and stuNo, and display data such as name, sex, className, schoolName and logoUrl. Nothing here
 * checks or converts these values, so empty, null or duplicate entries pass straight through to
 * whoever reads the list.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class ListChoseInfoBean {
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
        private List<StudentListBean> studentList;

        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        public void setStudentList(List<StudentListBean> studentList) {
            this.studentList = studentList;
        }

        /**
         * Several ids sit side by side: id, parentsId, refId and stuNo are separate strings with
         * nothing in the code linking them, so a lookup must state which one it matches on.
         */
        public static class StudentListBean {
            private String parentsId;
            private String refId;
            private String stuNo;
            /**
             * logoUrl is stored as given, with no check that it is a valid address.
             */
            private String logoUrl;
            private String schoolName;
            private String name;
            private String className;
            private String id;
            /**
             * sex is free text rather than an enum, so callers compare its value as a String.
             */
            private String sex;

            public String getParentsId() {
                return parentsId;
            }

            public void setParentsId(String parentsId) {
                this.parentsId = parentsId;
            }

            public String getRefId() {
                return refId;
            }

            public void setRefId(String refId) {
                this.refId = refId;
            }

            public String getStuNo() {
                return stuNo;
            }

            public void setStuNo(String stuNo) {
                this.stuNo = stuNo;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
