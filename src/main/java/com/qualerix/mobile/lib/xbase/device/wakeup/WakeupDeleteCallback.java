/*
 * Wraps a caller's callback for deleting a wakeup sound. On success the caller is told first, and
 * only afterwards is every cached sound with this wakeupId removed. Code inside the caller's
 * onSuccess therefore still sees the deleted entry in the cache. Failures are forwarded unchanged.
 */
package com.qualerix.mobile.lib.xbase.device.wakeup;

import com.qualerix.mobile.lib.xbase.device.callback.IOperationUserCustomCallBack;

final class WakeupDeleteCallback implements IOperationUserCustomCallBack {

    final WakeupConfigManager manager;
    final IOperationUserCustomCallBack callback;
    final String deviceId;
    final String wakeupId;

    WakeupDeleteCallback(WakeupConfigManager manager, IOperationUserCustomCallBack callback, String deviceId, String wakeupId) {
        this.manager = manager;
        this.callback = callback;
        this.deviceId = deviceId;
        this.wakeupId = wakeupId;
    }

    @Override
    public final void onSuccess() {
        callback.onSuccess();
        WakeupConfigManager.removeWakeupSound(deviceId, wakeupId);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onFailed(errorCode, errorMsg);
    }
}
