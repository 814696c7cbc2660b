/*
 * Holds a school notice list response: the shared ResultBean status and a DatasBean listing
 * SchoolMessageListBean notices. Each notice carries eight strings, including id, title, context,
 * status, sender name, receive range and two creation times. A notice can be written into an
 * Android Parcel and rebuilt from one, so a single notice can travel between Android components on
 * its own. The outer SchoolNoticeBean and DatasBean are not Parcelable, so only individual
 * notices, or arrays of them, can be passed that way.
 */
package com.alrirel.microschoolparent.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SchoolNoticeBean {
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
         * Null until set and returned by reference; an empty list and a missing one must be
         * handled separately.
         */
        private List<SchoolMessageListBean> schoolMessageList;

        public List<SchoolMessageListBean> getSchoolMessageList() {
            return schoolMessageList;
        }

        public void setSchoolMessageList(List<SchoolMessageListBean> schoolMessageList) {
            this.schoolMessageList = schoolMessageList;
        }

        public static class SchoolMessageListBean implements Parcelable {
            private String createTime;
            /**
             * The createTimeCN field is kept next to createTime as an independent string; setting
             * one does not update the other.
             */
            private String createTimeCN;
            private String context;
            private String title;
            private String status;
            private String id;
            private String sendName;
            private String receiveRange;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTimeCN() {
                return createTimeCN;
            }

            public void setCreateTimeCN(String createTimeCN) {
                this.createTimeCN = createTimeCN;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSendName() {
                return sendName;
            }

            public void setSendName(String sendName) {
                this.sendName = sendName;
            }

            public String getReceiveRange() {
                return receiveRange;
            }

            public void setReceiveRange(String receiveRange) {
                this.receiveRange = receiveRange;
            }

            public SchoolMessageListBean() {
            }

            /**
             * Reads the eight fields in the same order writeToParcel writes them; adding a field
             * means appending it at the same position in both methods, or every later value shifts
             * into the wrong field.
             */
            protected SchoolMessageListBean(Parcel in) {
                this.createTime = in.readString();
                this.createTimeCN = in.readString();
                this.context = in.readString();
                this.title = in.readString();
                this.status = in.readString();
                this.id = in.readString();
                this.sendName = in.readString();
                this.receiveRange = in.readString();
            }

            /**
             * Parcel.writeString accepts null, so an unset field comes back as null after a round
             * trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.createTime);
                dest.writeString(this.createTimeCN);
                dest.writeString(this.context);
                dest.writeString(this.title);
                dest.writeString(this.status);
                dest.writeString(this.id);
                dest.writeString(this.sendName);
                dest.writeString(this.receiveRange);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this static CREATOR by name when unparceling; newArray only allocates
             * an array of nulls of the requested size.
             */
            public static final Creator<SchoolMessageListBean> CREATOR = new Creator<SchoolMessageListBean>() {
                @Override
                public SchoolMessageListBean createFromParcel(Parcel source) {
                    return new SchoolMessageListBean(source);
                }

                @Override
                public SchoolMessageListBean[] newArray(int size) {
                    return new SchoolMessageListBean[size];
                }
            };
        }
    }
}
