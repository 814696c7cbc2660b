/*
 * Plain holder that pairs a shared ResultBean with a DatasBean whose only value is an integer
 * status. Both references stay null until their setters run.
 */
package com.alrirel.microschoolparent.Bean;

public class SchoolStateBean {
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
         * Because status is a primitive int, it reads 0 when never set, so an unset status and an
         * explicit zero look the same.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
