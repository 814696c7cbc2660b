/*
 * Holds one reminder's date, time, repeat settings, text content and a string-to-string extension
 * map, and passes it between Android components as a Parcelable. Callers fill it through the
 * fluent Builder or the setters. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached from SDKRemindCreator through CREATOR, reads them back in that order. The
 * layout matches SDKAlarm's except that content is inserted after repeatText, so parcels of the
 * two types are not interchangeable.
 */
package com.qualerix.mobile.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class SDKRemind extends BaseBean implements Parcelable, Cloneable {
  private int id;
  private int year;
  private int month;
  private int day;
  private int hour;
  private int minute;
  private String repeatType;
  private String repeatText;
  private String content;
  /**
   * Starts as an empty HashMap, but the builder and setExt keep the caller's map as given, so it
   * must be non-null when writeToParcel runs.
   */
  private Map<String, String> ext = new HashMap<>();

  public static final Parcelable.Creator<SDKRemind> CREATOR = new SDKRemindCreator();

  public static final class Builder {
    /**
     * One Builder owns one SDKRemind and build returns that same object, so setters called after
     * build keep changing the reminder already returned.
     */
    private SDKRemind remind = new SDKRemind();

    private Builder() {

    }

    public final Builder id(int id) {
      remind.id = id;
      return this;
    }

    public final Builder year(int year) {
      remind.year = year;
      return this;
    }

    public final Builder month(int month) {
      remind.month = month;
      return this;
    }

    public final Builder day(int day) {
      remind.day = day;
      return this;
    }

    public final Builder hour(int hour) {
      remind.hour = hour;
      return this;
    }

    public final Builder minute(int minute) {
      remind.minute = minute;
      return this;
    }

    public final Builder repeatType(String repeatType) {
      remind.repeatType = repeatType;
      return this;
    }

    public final Builder repeatText(String repeatText) {
      remind.repeatText = repeatText;
      return this;
    }

    public final Builder content(String content) {
      remind.content = content;
      return this;
    }

    public final Builder ext(Map<String, String> ext) {
      remind.ext = ext;
      return this;
    }

    public final SDKRemind build() {
      return remind;
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public SDKRemind() {
  }

  protected SDKRemind(Parcel in) {
    id = in.readInt();
    year = in.readInt();
    month = in.readInt();
    day = in.readInt();
    hour = in.readInt();
    minute = in.readInt();
    repeatType = in.readString();
    repeatText = in.readString();
    // content sits between repeatText and the map count, matching writeToParcel. Reading it at any
    // other point would shift every later value.
    content = in.readString();
    // The map arrives as a count and then that many key and value string pairs. A count of 0
    // leaves an empty map.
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
    dest.writeString(content);
    // Pairs are written in the map's iteration order, and the reader depends only on the count and
    // the pairing.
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

  public void setContent(String content) {
    this.content = content;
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

  public String getContent() {
    return content;
  }

  public Map<String, String> getExt() {
    return ext;
  }

}
