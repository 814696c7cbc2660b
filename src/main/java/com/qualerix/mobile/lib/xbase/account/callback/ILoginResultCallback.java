/*
 * Reports that login succeeded, or that it failed with an error code and message.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface ILoginResultCallback {

    void onLoginSucceed();

    void onLoginFailed(String errorCode, String errorMsg);
}
