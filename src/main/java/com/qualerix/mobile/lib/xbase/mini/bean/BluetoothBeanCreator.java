/*
 * Rebuilds BluetoothBean objects from a Parcel for Android's Parcelable mechanism, leaving all
 * field reading to BluetoothBean's Parcel constructor.
 */
package com.qualerix.mobile.lib.xbase.mini.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BluetoothBeanCreator implements Parcelable.Creator {
    private static BluetoothBean fromParcel(Parcel parcel) {
        return new BluetoothBean(parcel);
    }

    private static BluetoothBean[] createArray(int size) {
        return new BluetoothBean[size];
    }

    @Override
    public final Object[] newArray(int size) {
        // Every element starts as null, and the caller fills the array.
        return new BluetoothBean[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BluetoothBean(parcel);
    }


}
