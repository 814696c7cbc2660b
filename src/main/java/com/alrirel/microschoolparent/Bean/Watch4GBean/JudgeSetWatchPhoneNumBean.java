/*
 * Pairs the shared ResultBean status block with a DatasBean that holds one status string. Nothing
 * here interprets that value.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import com.alrirel.microschoolparent.Bean.ResultBean;

public class JudgeSetWatchPhoneNumBean {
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
         * status is kept as text; callers compare it as a string and must handle null when the
         * payload lacks it.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
