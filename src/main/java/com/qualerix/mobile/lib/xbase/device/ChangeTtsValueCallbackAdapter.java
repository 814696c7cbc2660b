/*
 * Turns the result of a single-accent store request into IChangeTTSValueCallback events. A true
 * boolean result first updates the cached device's current accent and then reports success. A
 * false result or a transport failure reports failure.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.Accent;
import com.qualerix.mobile.lib.xbase.device.callback.IChangeTTSValueCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class ChangeTtsValueCallbackAdapter implements RKRapiResponseCallback {

    final String deviceId;
    final Accent accent;
    final IChangeTTSValueCallback callback;

    ChangeTtsValueCallbackAdapter(String deviceId, Accent accent, IChangeTTSValueCallback callback) {
        this.deviceId = deviceId;
        this.accent = accent;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        boolean result = response.getBoolResult();
        if (result) {
            // The cache is written before the caller hears of success, so a listener that reads
            // the cached device already sees the new accent.
            DeviceAccentManager.updateCacheTts(deviceId, accent);
            callback.onChangeTTSValueSucceed();
        } else {
            callback.onChangeTTSValueFailed("-1", "");
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onChangeTTSValueFailed(errorCode, errorMsg);
    }
}
