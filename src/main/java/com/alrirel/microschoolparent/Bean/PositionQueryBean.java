/*
 * Holds a position query response: the shared ResultBean status plus a chain of DatasBean,
 * ResultInfoBean and a nested ResultBean that carries lat, lng, time, desc and type.
 */
package com.alrirel.microschoolparent.Bean;

public class PositionQueryBean {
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
         * Reaching the coordinates takes getDatas().getResultInfo().getResult(), and each step can
         * return null if its layer was never set.
         */
        private ResultInfoBean resultInfo;

        public ResultInfoBean getResultInfo() {
            return resultInfo;
        }

        public void setResultInfo(ResultInfoBean resultInfo) {
            this.resultInfo = resultInfo;
        }

        public static class ResultInfoBean {
            /**
             * Inside ResultInfoBean this ResultBean is the nested class below with coordinates,
             * not the package-level code and msg class.
             */
            private ResultBean result;

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            public static class ResultBean {
                /**
                 * Coordinates are primitive doubles that default to 0.0, so an unset position
                 * reads as lat 0.0, lng 0.0 and cannot be told apart from a real point there.
                 */
                private double lat;
                private double lng;
                /**
                 * The time stays text, so it must be parsed before any time arithmetic.
                 */
                private String time;
                private String desc;
                private String type;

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

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
