/*
 * Reports the outcome of an alarm topic request: the topic list, or an error code and message.
 */
package com.qualerix.mobile.skill.lib.callback;

import com.qualerix.mobile.lib.entity.bean.skill.AlarmTopic;

import java.util.List;

/**
 * 获取闹钟主题的回调
 */
public interface IGetAlarmTopicCallback {

    void onGetAlarmTopicSucceed(List<AlarmTopic> alarmTopicList);

    void onGetAlarmTopicFailed(String errorCode, String errorMsg);
}
