package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Answer to a ping: the device's online state, or an error (also on timeout).
 */
public interface IPingDeviceCallback {

    void onSuccess(String deviceId, boolean isOnline);

    void onFailed(String deviceId, String errorCode, String errorMsg);
}
