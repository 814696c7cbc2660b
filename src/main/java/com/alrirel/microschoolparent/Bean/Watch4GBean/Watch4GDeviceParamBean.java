/*
 * Extends Watch4GBaseBean for code and desc, and adds a result of the nested ResultBean type,
 * which holds one imei string and shadows the shared Bean.ResultBean in this class.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

public class Watch4GDeviceParamBean extends Watch4GBaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested type with only imei; reached as getResult().getImei().
     */
    public static class ResultBean {
        private String imei;

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }
    }
}
