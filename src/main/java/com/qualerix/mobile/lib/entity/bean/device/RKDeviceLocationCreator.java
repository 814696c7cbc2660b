/*
 * Parcel factory for RKDeviceLocation: createFromParcel passes the parcel to the
 * RKDeviceLocation(Parcel) constructor, and newArray returns an array of the requested size with
 * every slot null. Both go through private static helpers that only forward.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

final class RKDeviceLocationCreator implements Parcelable.Creator<RKDeviceLocation> {
    private static RKDeviceLocation readRKDeviceLocation(Parcel source) {
        return new RKDeviceLocation(source);
    }

    private static RKDeviceLocation[] newRKDeviceLocationArray(int size) {
        return new RKDeviceLocation[size];
    }

    @Override
    public final RKDeviceLocation[] newArray(int size) {
        return newRKDeviceLocationArray(size);
    }

    @Override
    public final RKDeviceLocation createFromParcel(Parcel source) {
        return readRKDeviceLocation(source);
    }
}
