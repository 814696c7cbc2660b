/*
 * Holds a status ResultBean and a DataBean with one int, selfEvalCount, which reads 0 when never
 * set; there are no other fields and no logic.
 */
package com.alrirel.microschoolparent.Bean.UTeach;

import com.alrirel.microschoolparent.Bean.ResultBean;

public class SubmitAnswerQuestionsBean {

    private DataBean datas;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DataBean getDatas() {
        return datas;
    }

    public void setDatas(DataBean datas) {
        this.datas = datas;
    }

    public static class DataBean {
        /**
         * Because this is a primitive int, a missing value and a real 0 look the same to callers.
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
