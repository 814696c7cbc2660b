/*
 * Holds a code and msg string pair that most wrapper beans in this package use as their status
 * field, and it can be written to and read back from an Android Parcel.
 */
package com.alrirel.microschoolparent.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultBean implements Parcelable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean() {
    }

    /**
     * Reads code then msg, the same order writeToParcel writes them; swapping one side would
     * exchange the two values.
     */
    protected ResultBean(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
        @Override
        public ResultBean createFromParcel(Parcel source) {
            return new ResultBean(source);
        }

        @Override
        public ResultBean[] newArray(int size) {
            return new ResultBean[size];
        }
    };
}
