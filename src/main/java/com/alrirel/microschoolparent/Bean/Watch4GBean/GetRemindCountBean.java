/*
 * Holds reminder counts: the shared ResultBean status block plus a DatasBean with fenceCount and
 * sosCount. Both counts are strings.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import com.alrirel.microschoolparent.Bean.ResultBean;

public class GetRemindCountBean {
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
         * Counts stay strings, so arithmetic needs parsing first; for example "3" through
         * Integer.parseInt gives 3, while null or non-numeric text throws.
         */
        private String fenceCount;
        private String sosCount;

        public String getFenceCount() {
            return fenceCount;
        }

        public void setFenceCount(String fenceCount) {
            this.fenceCount = fenceCount;
        }

        public String getSosCount() {
            return sosCount;
        }

        public void setSosCount(String sosCount) {
            this.sosCount = sosCount;
        }
    }
}
