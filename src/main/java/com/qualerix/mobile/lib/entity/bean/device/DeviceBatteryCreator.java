/*
 * Parcel factory for DeviceBattery: createFromParcel calls the protected Parcel constructor,
 * reachable from this same package, and newArray returns an array of the given size with every
 * slot null.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceBatteryCreator implements Parcelable.Creator<DeviceBattery> {
    private static DeviceBattery readDeviceBattery(Parcel source) {
        return new DeviceBattery(source);
    }

    private static DeviceBattery[] newDeviceBatteryArray(int size) {
        return new DeviceBattery[size];
    }

    @Override
    public final DeviceBattery[] newArray(int size) {
        return newDeviceBatteryArray(size);
    }

    @Override
    public final DeviceBattery createFromParcel(Parcel source) {
        return readDeviceBattery(source);
    }
}
