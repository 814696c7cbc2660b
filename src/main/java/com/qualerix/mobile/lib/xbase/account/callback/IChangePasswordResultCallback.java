/*
 * Reports whether a password change succeeded, or gives an error code and message on failure.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface IChangePasswordResultCallback {

    void onChangePasswordSucceed();

    void onChangePasswordFailed(String errorCode, String errorMsg);
}
