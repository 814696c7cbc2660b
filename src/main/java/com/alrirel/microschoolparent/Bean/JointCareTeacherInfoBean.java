/*
 * Holds a ResultBean and a DatasBean wrapping one TeacherInfoBean with name, mobile, company and
 * helpCount, all strings. The chain getDatas().getTeacherInfo() can break at either step, and each
 * string can be null. The fields match JointCareInfoDetailsBean.DatasBean.HelpTeacherBean, yet the
 * classes are unrelated, so a change to one does not reach the other.
 */
package com.alrirel.microschoolparent.Bean;

public class JointCareTeacherInfoBean {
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
        private TeacherInfoBean teacherInfo;

        public TeacherInfoBean getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(TeacherInfoBean teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        public static class TeacherInfoBean {
            private String name;
            private String mobile;
            private String company;
            /**
             * helpCount stays text; a caller needing a number must parse it and deal with a null
             * or non-numeric value.
             */
            private String helpCount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getHelpCount() {
                return helpCount;
            }

            public void setHelpCount(String helpCount) {
                this.helpCount = helpCount;
            }
        }
    }
}
