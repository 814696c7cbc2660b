/*
 * Holds a ResultBean and a DatasBean whose only value is selfEvalCount. Both references are null
 * until set.
 */
package com.alrirel.microschoolparent.Bean.UTeach;

import com.alrirel.microschoolparent.Bean.ResultBean;

public class SubmitPrepareResultBean {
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
         * A primitive int, so an absent count reads 0, the same as a reported zero.
         */
        private int selfEvalCount;

        public int getSelfEvalCount() {
            return selfEvalCount;
        }

        public void setSelfEvalCount(int selfEvalCount) {
            this.selfEvalCount = selfEvalCount;
        }
    }
}
