/*
 * Wraps a caller's callback for a change of wakeup type. On success the new type is written into
 * the cached wakeup settings through applyWakeupType before the caller hears of it, so the caller
 * sees the updated cache. If the device no longer has a config, the cache step is skipped but
 * success is still reported. Failures are forwarded unchanged.
 */
package com.qualerix.mobile.lib.xbase.device.wakeup;

import com.qualerix.mobile.lib.xbase.device.callback.IOperationUserCustomCallBack;

final class WakeupTypeCallback implements IOperationUserCustomCallBack {

    final WakeupConfigManager manager;
    final String deviceId;
    final String value;
    final IOperationUserCustomCallBack callback;

    WakeupTypeCallback(WakeupConfigManager manager,
                       String deviceId,
                       String value,
                       IOperationUserCustomCallBack callback) {
        this.manager = manager;
        this.deviceId = deviceId;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        WakeupConfigManager.applyWakeupType(deviceId, value);
        callback.onSuccess();
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onFailed(errorCode, errorMsg);
    }
}
