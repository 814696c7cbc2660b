/*
 * Models a reply whose phone entries sit under datas, then allowPhoneNum, then a list. Each entry
 * holds three strings: nm, pc and id. The outer result field is this package's ResultBean, while
 * the list holds the nested ResultBean, a different class with the same simple name. No field is
 * checked, so any of them is null until set.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class AllowPhoneNumBean {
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
        private AllowPhoneNumBeana allowPhoneNum;

        public AllowPhoneNumBeana getAllowPhoneNum() {
            return allowPhoneNum;
        }

        public void setAllowPhoneNum(AllowPhoneNumBeana allowPhoneNum) {
            this.allowPhoneNum = allowPhoneNum;
        }

        public static class AllowPhoneNumBeana {
            /**
             * The element type is the nested ResultBean just below, not the package's status
             * class.
             */
            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public static class ResultBean {
                private String nm;
                private String pc;
                /**
                 * The id is a string, so ids are compared with equals, not with ==.
                 */
                private String id;

                public String getNm() {
                    return nm;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public String getPc() {
                    return pc;
                }

                public void setPc(String pc) {
                    this.pc = pc;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
