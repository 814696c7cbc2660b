/*
 * Carries a ResultBean plus a path of points, which callers reach through getDatas, then
 * getTrackQuery, then getResult to get a list of latitude and longitude pairs. Each step returns
 * null until it is set.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class TrackQueryBean {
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
        private TrackQueryBeanaa trackQuery;

        public TrackQueryBeanaa getTrackQuery() {
            return trackQuery;
        }

        public void setTrackQuery(TrackQueryBeanaa trackQuery) {
            this.trackQuery = trackQuery;
        }

        public static class TrackQueryBeanaa {
            /**
             * This ResultBean is the nested TrackQueryBeanaa.ResultBean below, which holds lat and
             * lng. It shadows the package-level ResultBean that the outer bean's result field
             * uses.
             */
            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public static class ResultBean {
                /**
                 * Primitive doubles default to 0.0, so a point whose coordinates were never set
                 * reads as (0.0, 0.0) rather than null.
                 */
                private double lat;
                private double lng;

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
            }
        }
    }
}
