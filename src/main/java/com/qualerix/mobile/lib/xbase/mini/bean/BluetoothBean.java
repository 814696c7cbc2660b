package com.qualerix.mobile.lib.xbase.mini.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bluetooth device that the robot reports: its name and address.
 */
public class BluetoothBean implements Parcelable {

    private String deviceName;

    private String deviceAddress;

    BluetoothBean(Parcel in) {
        this.deviceName = in.readString();
        this.deviceAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceAddress);
    }

    public static final Parcelable.Creator CREATOR = new BluetoothBeanCreator();
}
