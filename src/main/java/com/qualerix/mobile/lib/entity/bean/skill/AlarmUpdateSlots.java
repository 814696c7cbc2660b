/*
 * Holds the slot strings of an alarm update request: DateTime, PleaseHelpMe, SpecificTime, Change
 * and Alarm, each null until set.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmUpdateSlots extends BaseBean {

    private String DateTime;

    private String PleaseHelpMe;

    private String SpecificTime;

    public String getPleaseHelpMe() {
        return PleaseHelpMe;
    }

    public void setPleaseHelpMe(String pleaseHelpMe) {
        PleaseHelpMe = pleaseHelpMe;
    }

    public String getSpecificTime() {
        return SpecificTime;
    }

    public void setSpecificTime(String specificTime) {
        SpecificTime = specificTime;
    }

    /**
     * Change and Alarm are declared after the methods above; placement does not change behaviour,
     * and their accessors follow below.
     */
    private String Change;

    private String Alarm;

    public String getChange() {
        return Change;
    }

    public void setChange(String change) {
        Change = change;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getAlarm() {
        return Alarm;
    }

    public void setAlarm(String alarm) {
        Alarm = alarm;
    }
}
