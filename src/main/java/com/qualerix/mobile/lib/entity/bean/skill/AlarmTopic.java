/*
 * Makes a topic number and its name Parcelable, with a Lombok-generated getter and setter for each
 * field.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import android.os.Parcel;
import android.os.Parcelable;
import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class AlarmTopic extends BaseBean implements Parcelable {
    private int topic;
    private String topicName;

    public static final Parcelable.Creator CREATOR = new AlarmTopicCreator();

    public AlarmTopic() {
    }

    /**
     * Reads in the same order that writeToParcel writes, first the int and then the string, so the
     * two methods must change together.
     */
    AlarmTopic(Parcel in) {
        topic = in.readInt();
        topicName = in.readString();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors and needs no special content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(topic);
        dest.writeString(topicName);
    }
}
