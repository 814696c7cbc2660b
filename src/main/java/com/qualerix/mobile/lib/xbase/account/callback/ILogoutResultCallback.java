/*
 * Reports that logout succeeded, or that it failed with an error code and message.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface ILogoutResultCallback {

    void onLogoutSucceed();

    void onLogoutFailed(String errorCode, String errorMsg);
}
