/*
 * Signals that getting a scode succeeded, or that it failed with a code and message.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface IGetScodeResultCallback {

    void onGetScodeSucceed();

    void onGetScodeFailed(String errorCode, String errorMsg);
}
