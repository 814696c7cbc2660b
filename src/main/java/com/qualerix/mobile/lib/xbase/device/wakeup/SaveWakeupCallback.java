/*
 * Turns the HTTP result of saving a device's wakeup info into an ISaveWakeUpInfoCallBack and hands
 * back the wakeup id the server assigned. A save counts as a success only if isSuccess is true and
 * the id is non-empty. Server errors, transport failures and a missing id all go to onFailed.
 */
package com.qualerix.mobile.lib.xbase.device.wakeup;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.customv2.SaveWakeupInfoResponseV2;
import com.qualerix.mobile.lib.xbase.device.callback.ISaveWakeUpInfoCallBack;

/**
 * 保存唤醒信息的回调
 */
final class SaveWakeupCallback implements HttpCallback {

    final WakeupConfigApi owner;
    final ISaveWakeUpInfoCallBack callback;

    SaveWakeupCallback(WakeupConfigApi owner, ISaveWakeUpInfoCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        // Matches the SaveWakeupInfoResponseV2 class that saveUserWakeupInfo passes to enqueue.
        SaveWakeupInfoResponseV2 result = (SaveWakeupInfoResponseV2) data;
        Logger.d("saveUserWakeupInfo data=" + result);
        if (callback == null) {
            return;
        }
        if (!result.isSuccess()) {
            callback.onFailed(result.getCode(), result.getMsg());
        } else {
            String wakeupId = result.getWakeupId();
            // A response marked successful but carrying a null or empty id becomes a local failure
            // with code ERROR_WAKEUP_ID_EMPTY, so onSuccess never receives an empty id.
            if (TextUtils.isEmpty(wakeupId)) {
                callback.onFailed("ERROR_WAKEUP_ID_EMPTY", "the wake up id is empty");
                return;
            }
            callback.onSuccess(wakeupId);
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("saveUserWakeupInfo failed errorCode=" + errorCode + " errorMsg=" + errorMsg);
        if (callback == null) {
            return;
        }
        callback.onFailed(errorCode, errorMsg);
    }
}
