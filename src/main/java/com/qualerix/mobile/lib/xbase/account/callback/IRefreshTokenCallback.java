/*
 * Tells whether a token refresh succeeded; a failure carries a code and a message.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface IRefreshTokenCallback {

    void onRefreshTokenSucceed();

    void onRefreshTokenFailed(String errorCode, String errorMsg);
}
