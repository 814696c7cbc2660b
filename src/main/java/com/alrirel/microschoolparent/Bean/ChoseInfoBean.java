/*
 * Models a reply with a result status and, under datas, a single choseStudent record of eleven
 * strings: name, stuNo, schoolName, className, sex, id, imei, classId, refId, schoolId and
 * logoUrl. Each field has a plain getter and setter with no checks, so any of them stays null
 * until it is set.
 */
package com.alrirel.microschoolparent.Bean;

public class ChoseInfoBean {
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
     * Holds one record rather than a list, unlike the list replies elsewhere in this package.
     */
    public static class DatasBean {
        private ChoseStudentBean choseStudent;

        public ChoseStudentBean getChoseStudent() {
            return choseStudent;
        }

        public void setChoseStudent(ChoseStudentBean choseStudent) {
            this.choseStudent = choseStudent;
        }

        public static class ChoseStudentBean {
            private String name;
            private String stuNo;
            private String schoolName;
            private String className;
            /**
             * Kept as free text; no set of values is enforced here.
             */
            private String sex;
            /**
             * All the ids in this record are strings, so they are compared with equals, not with
             * ==.
             */
            private String id;
            /**
             * Stored as a string, so leading zeros and the length are kept exactly as received.
             */
            private String imei;
            private String classId;
            private String refId;
            private String schoolId;
            /**
             * Stored as given; nothing here checks that it holds a usable address.
             */
            private String logoUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStuNo() {
                return stuNo;
            }

            public void setStuNo(String stuNo) {
                this.stuNo = stuNo;
            }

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

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getRefId() {
                return refId;
            }

            public void setRefId(String refId) {
                this.refId = refId;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }
        }
    }
}
