/*
 * Holds a parsed alarm time as given: a day zone, a repeat type, absolute year, month, day, hour
 * and minute as ints, and an ext map.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.Map;

public class AlarmDateTime extends BaseBean {

    /**
     * MORNING and AFTERNOON are fixed strings offered for comparison; nothing in this class checks
     * DayZone against them.
     */
    public final static String MORNING = "MORNING";

    public final static String AFTERNOON = "AFTERNOON";

    /**
     * Starts null and stays null until setExt is called.
     */
    private Map<String,String> ext = null;
    private String DayZone;
    /**
     * Kept as given; unlike in AlarmContentBean, no mapping to repeat codes happens here.
     */
    private String RepeatType;
    /**
     * The int fields read 0 until set, so a zero cannot be told apart from a missing value.
     */
    private int AbsHour;
    private int AbsMinute;
    private int AbsYear;
    private int AbsMonth;
    private int AbsDay;

    public String getDayZone() {
        return DayZone;
    }

    public void setDayZone(String dayZone) {
        DayZone = dayZone;
    }

    public String getRepeatType() {
        return RepeatType;
    }

    public void setRepeatType(String repeatType) {
        RepeatType = repeatType;
    }

    public int getAbsHour() {
        return AbsHour;
    }

    public void setAbsHour(int absHour) {
        AbsHour = absHour;
    }

    public int getAbsMinute() {
        return AbsMinute;
    }

    public void setAbsMinute(int absMinute) {
        AbsMinute = absMinute;
    }

    public int getAbsYear() {
        return AbsYear;
    }

    public void setAbsYear(int absYear) {
        AbsYear = absYear;
    }

    public int getAbsMonth() {
        return AbsMonth;
    }

    public void setAbsMonth(int absMonth) {
        AbsMonth = absMonth;
    }

    public int getAbsDay() {
        return AbsDay;
    }

    public void setAbsDay(int absDay) {
        AbsDay = absDay;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }
}
