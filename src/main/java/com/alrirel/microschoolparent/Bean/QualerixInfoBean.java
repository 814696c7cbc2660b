/*
 * Pairs the shared ResultBean status with a DatasBean that carries an SN string and a WIFIName
 * string.
 */
package com.alrirel.microschoolparent.Bean;

public class QualerixInfoBean {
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
         * Under JavaBeans naming, a property whose first two letters are capitals keeps its case,
         * so these properties are SN and WIFIName, matching the fields.
         */
        private String SN;
        private String WIFIName;

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getWIFIName() {
            return WIFIName;
        }

        public void setWIFIName(String WIFIName) {
            this.WIFIName = WIFIName;
        }
    }
}
