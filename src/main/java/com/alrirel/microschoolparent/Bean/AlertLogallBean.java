/*
 * Models a reply whose alarm records sit three levels down: datas, then alertLog, then a list of
 * records. Each record keeps alarmid, lat, lng, type, time and desc as strings. Records are
 * Parcelable, so one can travel in an intent or a bundle; the Parcel constructor and writeToParcel
 * must handle the six strings in the same order. The outer result field is this package's
 * ResultBean, while the list holds the nested ResultBean, a different class with the same simple
 * name.
 */
package com.alrirel.microschoolparent.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AlertLogallBean {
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
        private AlertLogBean alertLog;

        public AlertLogBean getAlertLog() {
            return alertLog;
        }

        public void setAlertLog(AlertLogBean alertLog) {
            this.alertLog = alertLog;
        }

        public static class AlertLogBean {
            /**
             * Refers to the nested record class below, since it hides this package's ResultBean
             * here.
             */
            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public static class ResultBean implements Parcelable {
                private String alarmid;
                /**
                 * Coordinates are kept as strings, so a reader must parse them before using them
                 * as numbers.
                 */
                private String lat;
                private String lng;
                private String type;
                private String time;
                private String desc;

                public String getAlarmid() {
                    return alarmid;
                }

                public void setAlarmid(String alarmid) {
                    this.alarmid = alarmid;
                }

                public String getLat() {
                    return lat;
                }

                public void setLat(String lat) {
                    this.lat = lat;
                }

                public String getLng() {
                    return lng;
                }

                public void setLng(String lng) {
                    this.lng = lng;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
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

                /**
                 * Builds an empty record whose fields are set one by one; the Parcel constructor
                 * below serves CREATOR.
                 */
                public ResultBean() {
                }

                /**
                 * Reads alarmid, lat, lng, type, time and desc in the order writeToParcel writes
                 * them; changing one side alone shifts every later field into the wrong slot.
                 */
                protected ResultBean(Parcel in) {
                    this.alarmid = in.readString();
                    this.lat = in.readString();
                    this.lng = in.readString();
                    this.type = in.readString();
                    this.time = in.readString();
                    this.desc = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.alarmid);
                    dest.writeString(this.lat);
                    dest.writeString(this.lng);
                    dest.writeString(this.type);
                    dest.writeString(this.time);
                    dest.writeString(this.desc);
                }

                @Override
                public int describeContents() {
                    // The record holds only strings, so there are no special contents to report.
                    return 0;
                }

                /**
                 * Android looks up a public static field named CREATOR to rebuild records from a
                 * Parcel.
                 */
                public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
                    @Override
                    public ResultBean createFromParcel(Parcel source) {
                        return new ResultBean(source);
                    }

                    @Override
                    public ResultBean[] newArray(int size) {
                        // Returns an array of nulls of the requested size, which Android fills
                        // when reading arrays of records.
                        return new ResultBean[size];
                    }
                };
            }
        }
    }
}
