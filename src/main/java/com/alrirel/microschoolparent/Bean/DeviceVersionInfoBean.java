/*
 * Pairs a ResultBean with a DatasBean of three strings: version number, release time and
 * description. All fields are references that start as null, so getDatas() and each of its strings
 * need a null check before use.
 */
package com.alrirel.microschoolparent.Bean;

public class DeviceVersionInfoBean {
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

    /**
     * Nested so its name does not clash with the other DatasBean classes of the package; outside
     * code refers to it as DeviceVersionInfoBean.DatasBean.
     */
    public static class DatasBean {
        private String versionNo;
        private String releaseTime;
        private String descript;

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }
    }
}
