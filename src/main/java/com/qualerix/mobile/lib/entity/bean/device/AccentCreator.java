/*
 * Parcel factory for Accent: createFromParcel hands the parcel to Accent's protected Parcel
 * constructor, which same-package access allows, and newArray allocates an array whose slots all
 * start null.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

final class AccentCreator implements Parcelable.Creator<Accent> {
    private static Accent readAccent(Parcel source) {
        return new Accent(source);
    }

    private static Accent[] newAccentArray(int size) {
        return new Accent[size];
    }

    @Override
    public final Accent[] newArray(int size) {
        return newAccentArray(size);
    }

    @Override
    public final Accent createFromParcel(Parcel source) {
        return readAccent(source);
    }
}
