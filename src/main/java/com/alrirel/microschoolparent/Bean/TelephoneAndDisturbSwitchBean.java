/*
 * Holds a ResultBean and a DatasBean, and DatasBean carries a second, separate result object with
 * a string code.
 */
package com.alrirel.microschoolparent.Bean;

public class TelephoneAndDisturbSwitchBean {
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
         * Inside DatasBean the simple name ResultBean resolves to the nested DatasBean.ResultBean
         * below, not to the package-level class used by the outer result field. The two result
         * fields therefore have different types, and only this inner one has getCode.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {
            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
