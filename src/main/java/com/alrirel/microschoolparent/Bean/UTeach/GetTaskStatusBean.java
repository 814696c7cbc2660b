/*
 * Holds a reply of a ResultBean and a DatasBean that carries one state value; each field stays
 * null until its setter runs.
 */
package com.alrirel.microschoolparent.Bean.UTeach;

import com.alrirel.microschoolparent.Bean.ResultBean;

public class GetTaskStatusBean {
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
         * The state is kept as plain text, with no range or format checked here.
         */
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
