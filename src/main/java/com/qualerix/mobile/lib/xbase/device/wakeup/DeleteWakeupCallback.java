/*
 * Turns the HTTP result of deleting a wakeup config into a call on an
 * IOperationUserCustomCallBack. A parsed response whose isSuccess is false and a transport failure
 * both reach onFailed with a code and message; only a successful response reaches onSuccess.
 */
package com.qualerix.mobile.lib.xbase.device.wakeup;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.customv2.CustomConfigBaseResponseV2;
import com.qualerix.mobile.lib.xbase.device.callback.IOperationUserCustomCallBack;

/**
 * 删除唤醒配置的回调
 */
final class DeleteWakeupCallback implements HttpCallback {

    final WakeupConfigApi owner;
    final IOperationUserCustomCallBack callback;

    DeleteWakeupCallback(WakeupConfigApi owner, IOperationUserCustomCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        // The cast holds because deleteWakeupConfig enqueues the request with
        // CustomConfigBaseResponseV2 as its response class.
        CustomConfigBaseResponseV2 result = (CustomConfigBaseResponseV2) data;
        Logger.d("delUserWakeupConfig data=" + result);
        // The response is logged before this check, so a null callback still leaves a log line but
        // is otherwise a silent no-op.
        if (callback == null) {
            return;
        }
        if (!result.isSuccess()) {
            callback.onFailed(result.getCode(), result.getMsg());
        } else {
            callback.onSuccess();
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("delUserWakeupConfig failed errorCode=" + errorCode + " errorMsGg=" + errorMsg);
        if (callback == null) {
            return;
        }
        callback.onFailed(errorCode, errorMsg);
    }
}
