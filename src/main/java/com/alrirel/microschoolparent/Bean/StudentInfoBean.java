/*
 * Nests student details three levels deep: the outer bean holds a ResultBean and a DatasBean,
 * DatasBean holds one StudentBean, and StudentBean keeps six string fields. To read a field, a
 * caller goes through getDatas, then getStudent, then the field's getter. Either intermediate step
 * returns null if it was never set, so each level needs a null check.
 */
package com.alrirel.microschoolparent.Bean;

public class StudentInfoBean {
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
        private StudentBean student;

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        /**
         * All six fields are Strings, including id and sex, so none has a numeric default. Each
         * reads null until its setter runs, and no setter validates or trims its value.
         */
        public static class StudentBean {
            private String schoolName;
            private String className;
            private String name;
            private String sex;
            /**
             * id and stuNo are kept as separate fields; setting one leaves the other unchanged.
             */
            private String id;
            private String stuNo;

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStuNo() {
                return stuNo;
            }

            public void setStuNo(String stuNo) {
                this.stuNo = stuNo;
            }
        }
    }
}
