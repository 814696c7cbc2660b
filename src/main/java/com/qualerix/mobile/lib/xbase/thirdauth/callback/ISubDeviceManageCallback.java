/*
 * Reports a sub-device management outcome: plain success, or error code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface ISubDeviceManageCallback {

    void onSucceed();

    void onFailed(String errorCode, String errorMsg);
}
