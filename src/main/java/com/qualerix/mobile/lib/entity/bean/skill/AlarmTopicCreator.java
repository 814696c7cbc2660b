/*
 * Rebuilds AlarmTopic objects from a Parcel through AlarmTopic's Parcel constructor and makes
 * typed arrays of them, in the same shape as AlarmContentBeanCreator.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import android.os.Parcel;
import android.os.Parcelable;

final class AlarmTopicCreator implements Parcelable.Creator {

    private static AlarmTopic readTopic(Parcel in) {
        return new AlarmTopic(in);
    }

    private static AlarmTopic[] newTopicArray(int size) {
        return new AlarmTopic[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return readTopic(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return newTopicArray(size);
    }
}
