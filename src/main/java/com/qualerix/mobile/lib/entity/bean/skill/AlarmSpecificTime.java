/*
 * Holds a specific alarm time as a repeat type, hour and minute strings, and an ext map that
 * starts null.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.Map;

public class AlarmSpecificTime extends BaseBean {

    private String RepeatType;
    /**
     * Hour and minute are Strings here, unlike the int fields of AlarmDateTime, so callers must
     * parse them before any arithmetic.
     */
    private String AbsHour;
    private String AbsMinute;
    private Map<String,String> ext = null;

    public String getAbsHour() {
        return AbsHour;
    }

    public void setAbsHour(String absHour) {
        AbsHour = absHour;
    }

    public String getAbsMinute() {
        return AbsMinute;
    }

    public void setAbsMinute(String absMinute) {
        AbsMinute = absMinute;
    }

    public String getRepeatType() {
        return RepeatType;
    }

    public void setRepeatType(String repeatType) {
        RepeatType = repeatType;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }
}
