package com.qualerix.mobile.sdk.callback;

/**
 * Receives the JSON string of a service info read or store.
 */
public interface SDKServiceInfoCallback {

    void onSuccess(String result);

    void onFailed(String errorCode, String errorMsg);
}
