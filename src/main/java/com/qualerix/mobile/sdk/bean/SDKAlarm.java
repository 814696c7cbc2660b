/*
 * Holds one alarm's date, time, repeat settings and a string-to-string extension map, and carries
 * it between Android components as a Parcelable. Callers fill it through the fluent Builder or the
 * setters. writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached
 * from SDKAlarmCreator through CREATOR, reads them back in that same order. Both sides share one
 * layout, so a field added to one must be added at the same position in the other.
 */
package com.qualerix.mobile.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class SDKAlarm extends BaseBean implements Parcelable, Cloneable {
  private int id;
  private int year;
  private int month;
  private int day;
  private int hour;
  private int minute;
  private String repeatType;
  private String repeatText;
  /**
   * Starts as an empty HashMap, but the builder and setExt store the caller's map as given, so
   * writeToParcel needs it to be non-null when the alarm is parceled.
   */
  private Map<String, String> ext = new HashMap<>();

  public static final Parcelable.Creator<SDKAlarm> CREATOR = new SDKAlarmCreator();

  public static final class Builder {
    /**
     * Each Builder wraps exactly one SDKAlarm and build returns that same instance, so a setter
     * called after build still changes the alarm already handed out.
     */
    private SDKAlarm alarm = new SDKAlarm();

    private Builder() {

    }

    public final Builder id(int id) {
      alarm.id = id;
      return this;
    }

    public final Builder year(int year) {
      alarm.year = year;
      return this;
    }

    public final Builder month(int month) {
      alarm.month = month;
      return this;
    }

    public final Builder day(int day) {
      alarm.day = day;
      return this;
    }

    public final Builder hour(int hour) {
      alarm.hour = hour;
      return this;
    }

    public final Builder minute(int minute) {
      alarm.minute = minute;
      return this;
    }

    public final Builder repeatType(String repeatType) {
      alarm.repeatType = repeatType;
      return this;
    }

    public final Builder repeatText(String repeatText) {
      alarm.repeatText = repeatText;
      return this;
    }

    public final Builder ext(Map<String, String> ext) {
      alarm.ext = ext;
      return this;
    }

    public final SDKAlarm build() {
      return alarm;
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public SDKAlarm() {
  }

  protected SDKAlarm(Parcel in) {
    id = in.readInt();
    year = in.readInt();
    month = in.readInt();
    day = in.readInt();
    hour = in.readInt();
    minute = in.readInt();
    repeatType = in.readString();
    repeatText = in.readString();
    // The map is encoded as a count followed by alternating key and value strings. An empty map
    // writes just 0, and the loop then reads nothing.
    int size = in.readInt();
    ext = new HashMap<>(size);
    for (int i = 0; i < size; i++) {
      String k = in.readString();
      String v = in.readString();
      ext.put(k, v);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(year);
    dest.writeInt(month);
    dest.writeInt(day);
    dest.writeInt(hour);
    dest.writeInt(minute);
    dest.writeString(repeatType);
    dest.writeString(repeatText);
    // Entries go out in the map's iteration order, which need not match insertion order. The
    // reader relies only on the count and the key-value pairing.
    dest.writeInt(ext.size());
    for (Map.Entry<String, String> entry : ext.entrySet()) {
      dest.writeString(entry.getKey());
      dest.writeString(entry.getValue());
    }
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public void setMonth(int month) {
    this.month = month;
  }

  public void setDay(int day) {
    this.day = day;
  }

  public void setHour(int hour) {
    this.hour = hour;
  }

  public void setMinute(int minute) {
    this.minute = minute;
  }

  public void setRepeatType(String repeatType) {
    this.repeatType = repeatType;
  }

  public void setRepeatText(String repeatText) {
    this.repeatText = repeatText;
  }

  public void setExt(Map<String, String> ext) {
    this.ext = ext;
  }

  public int getId() {
    return id;
  }

  public int getYear() {
    return year;
  }

  public int getMonth() {
    return month;
  }

  public int getDay() {
    return day;
  }

  public int getHour() {
    return hour;
  }

  public int getMinute() {
    return minute;
  }

  public String getRepeatType() {
    return repeatType;
  }

  public String getRepeatText() {
    return repeatText;
  }

  public Map<String, String> getExt() {
    return ext;
  }

}
