/*
 * Holds the slot values of an alarm-adding request as strings plus a phone flag, each with a plain
 * getter and setter.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.google.gson.annotations.SerializedName;
import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmAddSlots extends BaseBean {

    /**
     * Gson reads the JSON key RemindContent into this lower-case field. The other fields carry no
     * annotation, so their keys are their field names as written, such as PleaseHelpMe or
     * DateTime.
     */
    @SerializedName("RemindContent")
    private String remindContent;

    private String PleaseHelpMe;

    private String SetUp;

    private String DateTime;

    private String Alarm;

    /**
     * Its getter is isIsPhone, the is prefix added to the field name isPhone, and it reads false
     * when never set.
     */
    private boolean isPhone;

    public String getPleaseHelpMe() {
        return PleaseHelpMe;
    }

    public void setPleaseHelpMe(String pleaseHelpMe) {
        PleaseHelpMe = pleaseHelpMe;
    }

    public String getSetUp() {
        return SetUp;
    }

    public void setSetUp(String setUp) {
        SetUp = setUp;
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

    public boolean isIsPhone() {
        return isPhone;
    }

    public void setIsPhone(boolean isPhone) {
        this.isPhone = isPhone;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }
}
