package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of reading the device's version change log.
 */
public interface IGetDeviceVersionContentCallback {

    void onGetDeviceVersionContentSucceed(String changelog);

    void onGetDeviceVersionContentFailed(String errorCode, String errorMsg);
}
