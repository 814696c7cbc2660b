/*
 * Holds the shared ResultBean status and a DatasBean whose PowerResultInfoBean carries a single
 * int result.
 */
package com.alrirel.microschoolparent.Bean;

public class PowerQueryBean {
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
        private PowerResultInfoBean powerResultInfo;

        public PowerResultInfoBean getPowerResultInfo() {
            return powerResultInfo;
        }

        public void setPowerResultInfo(PowerResultInfoBean powerResultInfo) {
            this.powerResultInfo = powerResultInfo;
        }

        public static class PowerResultInfoBean {
            /**
             * A primitive int defaulting to 0, so an unset value reads as 0 and cannot be told
             * apart from a real 0; it shares its name with the outer ResultBean field but not its
             * type.
             */
            private int result;

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }
        }
    }
}
