/*
 * Relays the store result for a selected accent to ISelectAccentCallback. A true boolean result
 * updates the cached device's current accent and then reports success through
 * onCSelectAccentSucceed.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.Accent;
import com.qualerix.mobile.lib.xbase.device.callback.ISelectAccentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class SelectAccentCallbackAdapter implements RKRapiResponseCallback {

    final String deviceId;
    final Accent accent;
    final ISelectAccentCallback callback;

    SelectAccentCallbackAdapter(String deviceId, Accent accent, ISelectAccentCallback callback) {
        this.deviceId = deviceId;
        this.accent = accent;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        boolean result = response.getBoolResult();
        if (result) {
            DeviceAccentManager.updateCacheTts(deviceId, accent);
            callback.onCSelectAccentSucceed();
        } else {
            // Both a false result and a transport failure go to onSelectAccentFailed. The false
            // case uses -1 with an empty message, since only the boolean is read from the
            // response.
            callback.onSelectAccentFailed("-1", "");
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onSelectAccentFailed(errorCode, errorMsg);
    }
}
