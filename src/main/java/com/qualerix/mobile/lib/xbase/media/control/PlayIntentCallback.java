/*
 * Logs the outcome of a play-intent request at debug level, the raw response string on success and
 * the error code and message on failure, without acting on either.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

final class PlayIntentCallback implements HttpCallback<String> {

    private final PlayIntentRequest request;

    PlayIntentCallback(PlayIntentRequest request) {
        this.request = request;
    }

    @Override
    public void onSucceed(String response) {
        logResponse(response);
    }

    private static void logResponse(String response) {
        Logger.d("requestPlayIntent success, response data = " + response);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.d("requestPlayIntent failed, errorCode = " + errorCode
                + ", errorMsg = " + errorMsg);
    }
}
