/*
 * Holds a ResultBean and a DatasBean with two independent parts: a HelpLogSBean describing a log
 * record and a HelpTeacherBean describing a teacher. Either part can be null on its own, so code
 * showing both must check getHelpLogS() and getHelpTeacher() separately. HelpTeacherBean has the
 * same four string fields as JointCareTeacherInfoBean.DatasBean.TeacherInfoBean, but the two are
 * distinct types, so one cannot be passed where the other is expected without copying field by
 * field.
 */
package com.alrirel.microschoolparent.Bean;

public class JointCareInfoDetailsBean {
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
        private HelpLogSBean helpLogS;
        private HelpTeacherBean helpTeacher;

        public HelpLogSBean getHelpLogS() {
            return helpLogS;
        }

        public void setHelpLogS(HelpLogSBean helpLogS) {
            this.helpLogS = helpLogS;
        }

        public HelpTeacherBean getHelpTeacher() {
            return helpTeacher;
        }

        public void setHelpTeacher(HelpTeacherBean helpTeacher) {
            this.helpTeacher = helpTeacher;
        }

        /**
         * Six strings, imgs, place, type, problem, content and effect; none is parsed or checked
         * here, and imgs is one value however many images it names.
         */
        public static class HelpLogSBean {
            private String imgs;
            private String place;
            /**
             * type is free text here; nothing restricts it to a fixed set of values.
             */
            private String type;
            private String problem;
            private String content;
            private String effect;

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getProblem() {
                return problem;
            }

            public void setProblem(String problem) {
                this.problem = problem;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getEffect() {
                return effect;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }
        }

        public static class HelpTeacherBean {
            private String name;
            /**
             * mobile is a plain String with no format checking.
             */
            private String mobile;
            private String company;
            /**
             * helpCount is a String, not a number, so counting or comparing it requires parsing
             * and handling of null or non-numeric text.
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
