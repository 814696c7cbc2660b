/*
 * Parcelable.Creator for InternalAppBean: createFromParcel calls the bean's Parcel constructor,
 * which is protected but reachable from this same package, and newArray allocates a typed array.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class InternalAppBeanCreator implements Parcelable.Creator {

    private static InternalAppBean readInternalAppBean(Parcel parcel) {
        return new InternalAppBean(parcel);
    }

    private static InternalAppBean[] createInternalAppBeanArray(int size) {
        return new InternalAppBean[size];
    }


    /**
     * The array is sized as asked, with every slot null.
     */
    @Override
    public Object[] newArray(int size) {
        return new InternalAppBean[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new InternalAppBean(source);
    }
}
