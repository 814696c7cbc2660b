/*
 * Pairs a ResultBean with a DatasBean whose single field is the imei string. Reading it takes
 * getDatas().getImei(), and either step can yield null, so both need checking.
 */
package com.alrirel.microschoolparent.Bean;

public class GetImeiBean {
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
        private String imei;

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }
    }
}
