/*
 * Reports an authorization outcome: success with a state string, failure with code and message, or
 * cancel.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IJDSmartAuthCallback {

    void onSucceed(String state);

    void onFailed(String errorCode, String errorMsg);

    void onCancel();

}
