/*
 * Turns the HTTP result of the alarm topic request into calls on IGetAlarmTopicCallback: a
 * non-empty topic list goes to the success method, while a missing or empty list, or any HTTP
 * failure, goes to the failure method.
 */
package com.qualerix.mobile.skill.lib;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmTopicResult;
import com.qualerix.mobile.skill.lib.callback.IGetAlarmTopicCallback;

/**
 * 描述：获取闹钟主题回调包装
 */
final class AlarmTopicCallback implements HttpCallback {

    final AlarmSkill owner;
    /**
     * Must not be null, because every path calls it without a check.
     */
    final IGetAlarmTopicCallback callback;

    AlarmTopicCallback(AlarmSkill owner, IGetAlarmTopicCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object content) {
        // The cast is unchecked, so the request must be enqueued with AlarmTopicResult as its
        // result type.
        AlarmTopicResult alarmTopicResult = (AlarmTopicResult) content;
        Logger.i("Get the Alarm Topic data succeed.");
        if (alarmTopicResult != null && !CollectionUtils.isEmpty(alarmTopicResult.getAlarmTopicList())) {
            callback.onGetAlarmTopicSucceed(alarmTopicResult.getAlarmTopicList());
            return;
        }
        // A null result and an empty list both report code "-1".
        callback.onGetAlarmTopicFailed("-1", "The request data empty.");
    }

    /**
     * Same checks as onSucceed, for a result that is already typed.
     */
    private void handleTopicResult(AlarmTopicResult alarmTopicResult) {
        Logger.i("Get the Alarm Topic data succeed.");
        if (alarmTopicResult != null && !CollectionUtils.isEmpty(alarmTopicResult.getAlarmTopicList())) {
            callback.onGetAlarmTopicSucceed(alarmTopicResult.getAlarmTopicList());
            return;
        }
        callback.onGetAlarmTopicFailed("-1", "The request data empty.");
    }

    @Override
    public final void onFailed(String code, String msg) {
        Logger.e("ErrorMag: " + msg);
        // The code and message from the HTTP layer are passed on unchanged.
        callback.onGetAlarmTopicFailed(code, msg);
    }
}
