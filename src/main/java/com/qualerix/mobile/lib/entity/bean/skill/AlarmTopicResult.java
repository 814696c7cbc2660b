/*
 * Wraps a list of AlarmTopic objects, returned by reference and null until set.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class AlarmTopicResult extends BaseBean {

    /**
     * Package-private, so same-package code can read it without the getter.
     */
    List<AlarmTopic> alarmTopicList;

    public List<AlarmTopic> getAlarmTopicList() {
        return alarmTopicList;
    }

    public void setAlarmTopicList(List<AlarmTopic> alarmTopicList) {
        this.alarmTopicList = alarmTopicList;
    }
}
