/*
 * Passes a RAPI response's string result to an SDK service-info callback, reporting a null
 * response as success with an empty string instead of an error; failures are logged and forwarded
 * unchanged.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.sdk.callback.SDKServiceInfoCallback;

/**
 * SDK - 服务信息回调包装类
 */
final class ServiceInfoStringCallback implements RKRapiResponseCallback {

    final SDKDeviceManager deviceManager;
    final SDKServiceInfoCallback callback;

    ServiceInfoStringCallback(SDKDeviceManager deviceManager,
                              SDKServiceInfoCallback callback) {
        this.deviceManager = deviceManager;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        // The empty default means the callback cannot tell a null response from an empty result.
        String finalResponse = "";
        if (response != null) {
            finalResponse = response.getStringResult();
        }
        Logger.d("Response =" + finalResponse);
        // A null callback is allowed; the response is then only logged.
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
