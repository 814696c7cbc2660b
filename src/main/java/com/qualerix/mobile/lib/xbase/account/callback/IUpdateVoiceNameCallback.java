/*
 * Reports that a voice name update succeeded, or gives its error code and message.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface IUpdateVoiceNameCallback {

    void onUpdateSucceed();

    void onUpdateFailed(String errorCode, String errorMsg);
}
