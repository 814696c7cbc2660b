/*
 * Pairs the shared ResultBean status with a DatasBean that carries an int power and a wifiName
 * string.
 */
package com.alrirel.microschoolparent.Bean;

public class QualerixStatusBean {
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
         * A primitive int that defaults to 0, so an unset power reads as 0, the same as a real 0.
         */
        private int power;
        private String wifiName;

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public String getWifiName() {
            return wifiName;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }
    }
}
