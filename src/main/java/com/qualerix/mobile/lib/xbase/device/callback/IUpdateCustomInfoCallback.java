package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of storing custom device info such as the night mode.
 */
public interface IUpdateCustomInfoCallback {

    void onUpdateSucceed();

    void onUpdateFailed(String errorCode, String errorMsg);
}
