/*
 * Adapts the HTTP callback of a feedback submission to IFeedbackCallback, logging each outcome and
 * forwarding it. Success drops the result string and calls the listener with no arguments. Failure
 * passes the code and message through unchanged.
 */
package com.qualerix.mobile.lib.xbase.settings;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.settings.callback.IFeedbackCallback;

final class FeedbackHttpCallback implements HttpCallback {
    final FeedbackManager manager;
    final IFeedbackCallback callback;

    FeedbackHttpCallback(FeedbackManager manager, IFeedbackCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        // The request is enqueued with String.class, so the payload arrives as a String; any other
        // type would throw a ClassCastException here.
        String result = (String) data;
        Logger.d("feedback succeed:", result);
        this.callback.onSucceed();
    }

    private void notifySucceed(String result) {
        Logger.d("feedback succeed:", result);
        this.callback.onSucceed();
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.d("feedback failed, ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMsg);
        this.callback.onFailed(errorCode, errorMsg);
    }
}
