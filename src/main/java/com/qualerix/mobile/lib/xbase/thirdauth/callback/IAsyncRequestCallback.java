/*
 * Reports an asynchronous request's outcome: plain success, or error code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IAsyncRequestCallback {

    void onSucceed();

    void onFailed(String errorCode, String errorMsg);

}
