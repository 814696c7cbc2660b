/*
 * Stores one alarm: its id and date-time parts as ints, and its repeat code, date and content as
 * strings, plus an ext map. getRepeatType and setRepeatType translate between the numeric codes
 * kept in repeat and named types such as D1 or WEEKDAY. The bean can be filled by setters or by
 * the nested Builder. It is written to a Parcel by writeToParcel and rebuilt by the Parcel
 * constructor, which AlarmContentBeanCreator calls through CREATOR, so the write order and the
 * read order must match.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.Map;

public class AlarmContentBean extends BaseBean implements Parcelable {


    private int id;             //!< 闹钟ID
    private int year;           //!< 闹钟时间年份
    private int month;          //!< 闹钟时间月份
    private int day;            //!< 闹钟时间日
    private int hour;           //!< 闹钟时间小时
    private int minute;         //!< 闹钟时间分钟

    /**
     * getRepeatType understands the codes "0" to "9" and treats any other value as no repeat.
     */
    private String repeat;       //!< 提醒的重复周期
    private String date;         //!< 日期
    private String content;      //!< 提醒内容

    /**
     * Starts null and is not written by writeToParcel, so a bean read back from a Parcel always
     * has ext null.
     */
    private Map<String, String> ext = null; //!< 扩展field


    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setYear(int year) {
        this.year = year;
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

    public String getRepeat() {
        return repeat;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    /**
     * 将repeat编码转换为重复类型
     */
    public String getRepeatType() {
        // Starts as the empty string, which is also what the "-1" and default branches return, so
        // unknown codes give no repeat type.
        String type = "";
        // Switching on a null String throws NullPointerException, so repeat must be set before
        // this is called. For example, repeat "3" yields "D4" and "8" yields "DAY".
        switch (repeat) {
            case "0":
                type = "D1";
                break;
            case "1":
                type = "D2";
                break;
            case "2":
                type = "D3";
                break;
            case "3":
                type = "D4";
                break;
            case "4":
                type = "D5";
                break;
            case "5":
                type = "D6";
                break;
            case "6":
                type = "D7";
                break;
            case "7":
                type = "WEEKDAY";
                break;
            case "8":
                type = "DAY";
                break;
            case "9":
                type = "WEEKEND";
                break;
            // "-1" shares the default branch. It is the code setRepeatType writes for an empty or
            // unknown name, so the two methods round-trip "" and "-1".
            case "-1":
            default:
                type = "";
                break;
        }
        return type;
    }

    /**
     * 将重复类型转换为repeat编码
     */
    public void setRepeatType(String type) {
        // A null type throws NullPointerException here. "WEEKDAY" sets repeat to "7", and "D1"
        // through "D7" map to "0" through "6".
        switch (type) {
            case "D1":
                this.repeat = "0";
                break;
            case "D2":
                this.repeat = "1";
                break;
            case "D3":
                this.repeat = "2";
                break;
            case "D4":
                this.repeat = "3";
                break;
            case "D5":
                this.repeat = "4";
                break;
            case "D6":
                this.repeat = "5";
                break;
            case "D7":
                this.repeat = "6";
                break;
            case "WEEKDAY":
                this.repeat = "7";
                break;
            case "DAY":
                this.repeat = "8";
                break;
            case "WEEKEND":
                this.repeat = "9";
                break;
            // Empty and unrecognised names both store "-1", so an unknown name read back through
            // getRepeatType comes out as "".
            case "":
            default:
                this.repeat = "-1";
                break;
        }
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values go out in a fixed order, six ints then three strings, and the Parcel
        // constructor reads them back in that same order. Adding or moving a field needs the same
        // change in both places.
        dest.writeInt(this.id);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeString(this.repeat);
        dest.writeString(this.date);
        dest.writeString(this.content);
    }

    public AlarmContentBean() {
    }

    /**
     * Reads exactly what writeToParcel wrote, and ext stays null. It is protected, so
     * AlarmContentBeanCreator, in the same package, can call it.
     */
    protected AlarmContentBean(Parcel in) {
        this.id = in.readInt();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.repeat = in.readString();
        this.date = in.readString();
        this.content = in.readString();
    }

    /**
     * Android looks up this static field to rebuild beans from a Parcel; it delegates to
     * AlarmContentBeanCreator, which calls the Parcel constructor.
     */
    public static final Parcelable.Creator<AlarmContentBean> CREATOR = new AlarmContentBeanCreator();

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fills one bean created up front. Each method sets a private field directly and returns the
     * builder for chaining.
     */
    public final static class Builder {
        private AlarmContentBean alarmContent;

        public Builder() {
            alarmContent = new AlarmContentBean();
        }

        public final Builder id(int id) {
            alarmContent.id = id;
            return this;
        }

        public final Builder year(int year) {
            alarmContent.year = year;
            return this;
        }

        public final Builder month(int month) {
            alarmContent.month = month;
            return this;
        }

        public final Builder day(int day) {
            alarmContent.day = day;
            return this;
        }

        public final Builder hour(int hour) {
            alarmContent.hour = hour;
            return this;
        }

        public final Builder minute(int minute) {
            alarmContent.minute = minute;
            return this;
        }

        public final Builder repeat(String repeat) {
            alarmContent.repeat = repeat;
            return this;
        }

        public final Builder date(String date) {
            alarmContent.date = date;
            return this;
        }

        public final Builder content(String content) {
            alarmContent.content = content;
            return this;
        }

        public final Builder ext(Map<String, String> ext) {
            this.alarmContent.ext = ext;
            return this;
        }

        /**
         * Returns the held instance itself, not a copy. Any builder call made afterwards changes
         * the bean already returned, and a second build returns the same object.
         */
        public final AlarmContentBean build() {
            return alarmContent;
        }
    }
}
