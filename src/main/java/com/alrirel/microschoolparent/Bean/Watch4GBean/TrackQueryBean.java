/*
 * Holds a track query result: the shared ResultBean status block and a DatasBean wrapping
 * trackList, whose TrackListBean points each carry double lat and lng plus desc and time strings.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import com.alrirel.microschoolparent.Bean.ResultBean;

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
        /**
         * Reached as getDatas().getTrackList(); it is null when the payload has no list.
         */
        private List<TrackListBean> trackList;

        public List<TrackListBean> getTrackList() {
            return trackList;
        }

        public void setTrackList(List<TrackListBean> trackList) {
            this.trackList = trackList;
        }

        /**
         * Same four fields as WatchLocationBean's nested position type, but a distinct class, so
         * one cannot be passed where the other is expected.
         */
        public static class TrackListBean {
            /**
             * Primitive doubles default to 0.0, so a point missing coordinates reads as latitude
             * 0, longitude 0 rather than null.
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
