/*
 * Holds the DateTime, Cancel and Alarm slot strings of an alarm delete request. Each is null until
 * set and returned as stored.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmDeleteSlots extends BaseBean {

    private String DateTime;
    private String Cancel;
    private String Alarm;

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getCancel() {
        return Cancel;
    }

    public void setCancel(String cancel) {
        Cancel = cancel;
    }

    public String getAlarm() {
        return Alarm;
    }

    public void setAlarm(String alarm) {
        Alarm = alarm;
    }
}
