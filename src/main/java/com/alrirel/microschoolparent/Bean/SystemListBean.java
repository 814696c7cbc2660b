/*
 * Holds a ResultBean and a DatasBean that lists SystemMessageListBean entries, each with seven
 * string fields. The entries implement Android's Parcelable, so a single entry can be written into
 * a Parcel and rebuilt from it. writeToParcel and the Parcel constructor handle the seven fields
 * in one fixed order, and that shared order is what puts every value back into its own field.
 */
package com.alrirel.microschoolparent.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SystemListBean {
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
        private List<SystemMessageListBean> systemMessageList;

        public List<SystemMessageListBean> getSystemMessageList() {
            return systemMessageList;
        }

        public void setSystemMessageList(List<SystemMessageListBean> systemMessageList) {
            this.systemMessageList = systemMessageList;
        }

        /**
         * Only the list entries are Parcelable; the outer bean and DatasBean are not, so they
         * cannot be written to a Parcel as they are. The unqualified Creator type below resolves
         * to Parcelable.Creator, which this class inherits by implementing Parcelable.
         */
        public static class SystemMessageListBean implements Parcelable {
            private String createTimeStr;
            private String createTimeCN;
            private String context;
            private String title;
            private String status;
            private String createTime;
            private String id;

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Leaves all seven fields null; they are filled only through the setters.
             */
            public SystemMessageListBean() {
            }

            /**
             * Reads the seven strings in exactly the order writeToParcel wrote them. All fields
             * share the String type, so swapping two reads raises no error and silently moves a
             * value into the wrong field, for example the title into context.
             */
            protected SystemMessageListBean(Parcel in) {
                this.createTimeStr = in.readString();
                this.createTimeCN = in.readString();
                this.context = in.readString();
                this.title = in.readString();
                this.status = in.readString();
                this.createTime = in.readString();
                this.id = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is createTimeStr, createTimeCN, context, title, status,
                // createTime, id, and it must match the constructor above. A new field has to go
                // in at the same position in both methods. Null fields are written as null and
                // come back as null through Parcel's string methods.
                dest.writeString(this.createTimeStr);
                dest.writeString(this.createTimeCN);
                dest.writeString(this.context);
                dest.writeString(this.title);
                dest.writeString(this.status);
                dest.writeString(this.createTime);
                dest.writeString(this.id);
            }

            @Override
            public int describeContents() {
                // Returns 0 because the entry holds only strings and no file descriptors.
                return 0;
            }

            /**
             * Android uses this static CREATOR to rebuild entries from a Parcel; createFromParcel
             * hands the Parcel to the protected constructor.
             */
            public static final Creator<SystemMessageListBean> CREATOR = new Creator<SystemMessageListBean>() {
                @Override
                public SystemMessageListBean createFromParcel(Parcel source) {
                    return new SystemMessageListBean(source);
                }

                @Override
                public SystemMessageListBean[] newArray(int size) {
                    // Returns an array of the requested size in which every slot is null.
                    return new SystemMessageListBean[size];
                }
            };
        }
    }
}
