/*
 * Reports a device configuration outcome: plain success, or error code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IDeviceConfigCallback {

    void onSucceed();

    void onFailed(String errorCode, String errorMsg);

}
