/*
 * A reply with a result status and a datas part. The datas part holds a single string, also named
 * result, which is separate from the outer status.
 */
package com.alrirel.microschoolparent.Bean;

public class AddStudentBean {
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
         * A plain string, unlike the outer result, which is a ResultBean.
         */
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
