/*
 * Rebuilds AlarmContentBean objects from a Parcel and makes arrays of them; the bean's CREATOR
 * field points here.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import android.os.Parcel;
import android.os.Parcelable;

final class AlarmContentBeanCreator implements Parcelable.Creator {

    private static AlarmContentBean readContentBean(Parcel in) {
        return new AlarmContentBean(in);
    }

    private static AlarmContentBean[] newContentBeanArray(int size) {
        return new AlarmContentBean[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Delegates to the bean's protected Parcel constructor, which it can reach because both
        // classes share a package.
        return readContentBean(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return newContentBeanArray(size);
    }
}
