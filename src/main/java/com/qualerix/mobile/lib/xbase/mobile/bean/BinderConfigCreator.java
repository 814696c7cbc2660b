/*
 * Parcelable.Creator for BinderConfig: createFromParcel passes the Parcel to BinderConfig's Parcel
 * constructor, and newArray allocates a typed array of the requested size.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BinderConfigCreator implements Parcelable.Creator {

    private static BinderConfig readBinderConfig(Parcel parcel) {
        return new BinderConfig(parcel);
    }

    private static BinderConfig[] createBinderConfigArray(int size) {
        return new BinderConfig[size];
    }


    /**
     * The array length equals size and every slot starts null; the unmarshaller fills it.
     */
    @Override
    public Object[] newArray(int size) {
        return new BinderConfig[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new BinderConfig(source);
    }
}
