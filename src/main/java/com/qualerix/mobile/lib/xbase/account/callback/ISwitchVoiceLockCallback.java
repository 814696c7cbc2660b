/*
 * Reports whether switching the voice lock succeeded, with error details otherwise.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface ISwitchVoiceLockCallback {

    void onSwitchSucceed();

    void onSwitchFailed(String errorCode, String errorMsg);
}
