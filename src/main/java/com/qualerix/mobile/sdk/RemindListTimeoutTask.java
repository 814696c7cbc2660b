/*
 * When run, fails the remind helper's current remind-list callback with ERROR_TIMEOUT, or does
 * nothing if that callback is null.
 */
package com.qualerix.mobile.sdk;

/**
 * 获取提醒列表超时任务
 */
final class RemindListTimeoutTask implements Runnable {

    final SDKSkillRemindHelper remindHelper;

    RemindListTimeoutTask(SDKSkillRemindHelper remindHelper) {
        this.remindHelper = remindHelper;
    }

    @Override
    public final void run() {
        if (remindHelper.remindListCallback == null) {
            return;
        }
        remindHelper.remindListCallback.onFailed("ERROR_TIMEOUT", "The get alarm list is timeout.");
    }
}
