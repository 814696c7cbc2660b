/*
 * Holds a fence list: the shared ResultBean status block and a List of DatasBean, one per fence.
 * Each DatasBean implements Parcelable, so one fence can be flattened into an Android Parcel and
 * rebuilt. writeToParcel and the Parcel constructor walk the same eleven fields in the same order:
 * fenceId, fenceType, fenceAuthor, fenceName, fenceSize, lat, lng, des, imgUrl, stayTime, isOpen.
 * Any field added later has to go into both methods at matching positions. Coordinates and stay
 * time are kept as strings, while type, author and open state are ints.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.List;

public class GetFenceListBean {
    private ResultBean result;
    private List<DatasBean> datas;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Parcelable fence entry. Its int fields fenceType, fenceAuthor and isOpen read 0 when never
     * set.
     */
    public static class DatasBean implements Parcelable {
        private String fenceId;
        private int fenceType;
        private int fenceAuthor;
        private String fenceName;
        private String fenceSize;
        /**
         * lat and lng are strings here, unlike the double coordinates in TrackQueryBean and
         * WatchLocationBean, so they need parsing before map use.
         */
        private String lat;
        private String lng;
        private String des;
        private String imgUrl;
        private String stayTime;
        private int isOpen;

        public String getFenceId() {
            return fenceId;
        }

        public void setFenceId(String fenceId) {
            this.fenceId = fenceId;
        }

        public int getFenceType() {
            return fenceType;
        }

        public void setFenceType(int fenceType) {
            this.fenceType = fenceType;
        }

        public int getFenceAuthor() {
            return fenceAuthor;
        }

        public void setFenceAuthor(int fenceAuthor) {
            this.fenceAuthor = fenceAuthor;
        }

        public String getFenceName() {
            return fenceName;
        }

        public void setFenceName(String fenceName) {
            this.fenceName = fenceName;
        }

        public String getFenceSize() {
            return fenceSize;
        }

        public void setFenceSize(String fenceSize) {
            this.fenceSize = fenceSize;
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

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getStayTime() {
            return stayTime;
        }

        public void setStayTime(String stayTime) {
            this.stayTime = stayTime;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public DatasBean() {
        }

        /**
         * Reads in write order. The stream is a string, two ints, seven strings, then one int; for
         * example, the third read is readInt for fenceAuthor. Swapping fenceType and fenceName in
         * only one of the two methods would make readInt consume string data and shift every later
         * field.
         */
        protected DatasBean(Parcel in) {
            this.fenceId = in.readString();
            this.fenceType = in.readInt();
            this.fenceAuthor = in.readInt();
            this.fenceName = in.readString();
            this.fenceSize = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.des = in.readString();
            this.imgUrl = in.readString();
            this.stayTime = in.readString();
            this.isOpen = in.readInt();
        }

        /**
         * Write order is the contract the Parcel constructor depends on; keep both lists aligned
         * field by field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fenceId);
            dest.writeInt(this.fenceType);
            dest.writeInt(this.fenceAuthor);
            dest.writeString(this.fenceName);
            dest.writeString(this.fenceSize);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
            dest.writeString(this.des);
            dest.writeString(this.imgUrl);
            dest.writeString(this.stayTime);
            dest.writeInt(this.isOpen);
        }

        @Override
        public int describeContents() {
            // 0 declares no file descriptors in the parcel, which holds only strings and ints.
            return 0;
        }

        /**
         * Static CREATOR that Android uses to rebuild a DatasBean through the protected Parcel
         * constructor.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                // Returns an all-null array of the requested length.
                return new DatasBean[size];
            }
        };
    }
}
