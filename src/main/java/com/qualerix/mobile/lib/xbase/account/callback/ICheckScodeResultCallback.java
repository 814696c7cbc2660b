/*
 * Reports a scode check, with a result string on success or a code and message on failure.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface ICheckScodeResultCallback {

    void onCheckScodeSucceed(String result);

    void onCheckScodeFailed(String errorCode, String errorMsg);
}
