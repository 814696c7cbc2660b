/*
 * Receives a feedback request's outcome: plain success, or error code and message.
 */
package com.qualerix.mobile.lib.xbase.settings.callback;

public interface IFeedbackCallback {

    void onSucceed();

    void onFailed(String errorCode, String errorMsg);
}
