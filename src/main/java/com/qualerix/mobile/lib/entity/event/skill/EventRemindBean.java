/*
 * Holds a reminder result: its source and the reminder entries. Lombok supplies getters, setters
 * and builder(), with a package-private all-args constructor.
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
 * 描述: 提醒返回类.
 */
@Setter
@Builder
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class EventRemindBean {

    private String from;
    private List<AlarmContentBean> remindList;
}
