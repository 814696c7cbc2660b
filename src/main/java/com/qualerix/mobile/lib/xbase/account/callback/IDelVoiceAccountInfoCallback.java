/*
 * Tells whether deleting voice account info succeeded, or why it failed.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface IDelVoiceAccountInfoCallback {

    void onDelSucceed();

    void onDelFailed(String errorCode, String errorMsg);
}
