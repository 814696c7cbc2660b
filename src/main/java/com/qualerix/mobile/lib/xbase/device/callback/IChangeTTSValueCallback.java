package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of storing the device's TTS accent.
 */
public interface IChangeTTSValueCallback {

    void onChangeTTSValueSucceed();

    void onChangeTTSValueFailed(String errorCode, String errorMsg);
}
