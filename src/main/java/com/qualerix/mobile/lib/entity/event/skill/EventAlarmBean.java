/*
 * Holds an alarm result: its source, a numeric topic with its name, and the alarm entries. Lombok
 * generates getters, setters and builder(); the all-args constructor is package-private.
 */
package com.qualerix.mobile.lib.entity.event.skill;

import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * 描述: 闹钟返回实体类.
 */
@Setter
@Builder
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class EventAlarmBean {

    private String from;
    private int topic;
    private String topicName;
    private List<AlarmContentBean> alarmList;
}
