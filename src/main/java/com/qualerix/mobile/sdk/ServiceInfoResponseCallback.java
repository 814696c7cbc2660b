/*
 * Turns a RAPI response into the string result for an SDK service-info callback, treating a null
 * response as a failure with ERROR_RESPONSE_INVALID. The callback may be null; every outcome is
 * still logged.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.sdk.callback.SDKServiceInfoCallback;

/**
 * SDK - 服务信息回调包装类
 */
final class ServiceInfoResponseCallback implements RKRapiResponseCallback {

    final SDKDeviceManager deviceManager;
    final SDKServiceInfoCallback callback;

    ServiceInfoResponseCallback(SDKDeviceManager deviceManager,
                                SDKServiceInfoCallback callback) {
        this.deviceManager = deviceManager;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // Unlike ServiceInfoStringCallback, a null response is not passed on as success.
        if (response == null) {
            Logger.e("The response is invalid.");
            if (callback != null) {
                callback.onFailed("ERROR_RESPONSE_INVALID", "The response data is invalid.");
            }
            return;
        }
        // The string result is logged in full before it is handed on.
        String finalResponse = response.getStringResult();
        Logger.d("Response =" + finalResponse);
        if (callback != null) {
            callback.onSuccess(finalResponse);
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        if (callback != null) {
            callback.onFailed(errorCode, errorMsg);
        }
    }

}
