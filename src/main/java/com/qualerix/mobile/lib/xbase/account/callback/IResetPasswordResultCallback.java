/*
 * Reports that a password reset succeeded, or gives its error code and message.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface IResetPasswordResultCallback {

    void onResetPasswordSucceed();

    void onResetPasswordFailed(String errorCode, String errorMsg);
}
