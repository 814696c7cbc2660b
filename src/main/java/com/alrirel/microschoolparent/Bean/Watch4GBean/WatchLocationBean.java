/*
 * Holds the watch position read by LocationFragment. Status comes from the shared ResultBean in
 * result, and the position sits two levels down at datas.result. That inner result is a different
 * nested ResultBean with double lat and lng plus desc and time strings. LocationFragment checks
 * each level for null before building a LatLng.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import com.alrirel.microschoolparent.Bean.ResultBean;

public class WatchLocationBean {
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
     * Wrapper whose only field is the position, so callers go getDatas().getResult().
     */
    public static class DatasBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Inside DatasBean this nested ResultBean shadows the imported shared one, so the two
         * result fields have different types.
         */
        public static class ResultBean {
            /**
             * Doubles default to 0.0, so a payload without coordinates places the marker at
             * latitude 0, longitude 0.
             */
            private double lat;
            private double lng;
            private String desc;
            private String time;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
