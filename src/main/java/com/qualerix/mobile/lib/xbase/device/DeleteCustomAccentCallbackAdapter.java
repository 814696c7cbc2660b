/*
 * Relays the result of the accent-list store request sent on deletion to
 * IDeleteCustomAccentCallback. Only when the server answers true is the cached device's accent
 * list replaced with the pruned list.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.xbase.device.callback.IDeleteCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import java.util.List;

final class DeleteCustomAccentCallbackAdapter implements RKRapiResponseCallback {

    final String deviceId;
    /**
     * The raw-typed list as it should stand after the removal; on success it goes to
     * updateCacheTtsList.
     */
    final List accents;
    final IDeleteCustomAccentCallback callback;

    DeleteCustomAccentCallbackAdapter(String deviceId, List accentList, IDeleteCustomAccentCallback
            deleteCustomAccentCallback) {
        this.deviceId = deviceId;
        accents = accentList;
        callback = deleteCustomAccentCallback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        boolean result = response.getBoolResult();
        if (result) {
            DeviceAccentManager.updateCacheTtsList(deviceId, accents);
            callback.onDeleteCustomAccentSucceed();
        } else {
            // A false result carries no server code, so the fixed code -1 with an empty message
            // signals the failure.
            callback.onDeleteCustomAccentFailed("-1", "");
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onDeleteCustomAccentFailed(errorCode, errorMsg);
    }
}
