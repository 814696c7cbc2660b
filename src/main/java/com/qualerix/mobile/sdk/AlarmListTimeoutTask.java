/*
 * Reports a timeout failure to the alarm helper's list callback when run, if one is set.
 */
package com.qualerix.mobile.sdk;

/**
 * 获取闹钟列表超时任务
 */
final class AlarmListTimeoutTask implements Runnable {

    final SDKSkillAlarmHelper alarmHelper;

    AlarmListTimeoutTask(SDKSkillAlarmHelper alarmHelper) {
        this.alarmHelper = alarmHelper;
    }

    @Override
    public final void run() {
        // The callback is read when the task fires, not when it was scheduled, so whatever is set
        // at that moment decides the outcome.
        if (alarmHelper.alarmListCallback == null) {
            return;
        }
        alarmHelper.alarmListCallback.onFailed("ERROR_TIMEOUT", "The get alarm list is timeout.");
    }
}
