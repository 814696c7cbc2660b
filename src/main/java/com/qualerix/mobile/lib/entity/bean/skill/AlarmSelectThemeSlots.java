/*
 * Holds the slot strings of an alarm theme selection, Topic, Alarm, iwant, select and theme, each
 * with a plain getter and setter.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmSelectThemeSlots extends BaseBean {

    /**
     * Topic and Alarm begin with a capital while iwant, select and theme do not; getTopic and
     * getAlarm read the capitalised fields.
     */
    private String Topic;
    private String Alarm;

    private String iwant;

    private String select;

    private String theme;

    public String getIwant() {
        return iwant;
    }

    public void setIwant(String iwant) {
        this.iwant = iwant;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getAlarm() {
        return Alarm;
    }

    public void setAlarm(String alarm) {
        Alarm = alarm;
    }
}
