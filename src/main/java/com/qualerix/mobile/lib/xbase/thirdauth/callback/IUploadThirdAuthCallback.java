/*
 * Reports an auth-info upload outcome: plain success, or error code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IUploadThirdAuthCallback {

    void onSucceed();

    void onFailed(String errorCode, String errorMsg);

}
