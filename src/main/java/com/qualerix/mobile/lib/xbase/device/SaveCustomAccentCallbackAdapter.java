/*
 * Relays the store result for a full accent list to ISaveCustomAccentCallback. On a true result,
 * the cached device's accent list is replaced with the saved list before success is reported.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.xbase.device.callback.ISaveCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import java.util.List;

final class SaveCustomAccentCallbackAdapter implements RKRapiResponseCallback {

    final String deviceId;
    final List accents;
    final ISaveCustomAccentCallback callback;

    SaveCustomAccentCallbackAdapter(String deviceId, List accentList, ISaveCustomAccentCallback
            saveCustomAccentCallback) {
        this.deviceId = deviceId;
        accents = accentList;
        callback = saveCustomAccentCallback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        boolean result = response.getBoolResult();
        if (result) {
            DeviceAccentManager.updateCacheTtsList(deviceId, accents);
            callback.onSaveCustomAccentSucceed();
        } else {
            // A false result has no server code, so -1 and an empty message report the refusal.
            callback.onSaveCustomAccentFailed("-1", "");
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        // Transport errors pass through with their code and message, and the cache stays as it
        // was.
        callback.onSaveCustomAccentFailed(errorCode, errorMsg);

    }
}
