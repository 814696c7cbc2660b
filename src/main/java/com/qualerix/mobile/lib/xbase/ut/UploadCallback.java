/*
 * Adapts the HTTP result of TracingUploader.upload. It logs success or failure, then forwards the
 * same values to the caller's callback when one was given. A null callback makes the upload
 * fire-and-forget.
 */
package com.qualerix.mobile.lib.xbase.ut;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

/**
 * UT 上传回调
 */

final class UploadCallback implements HttpCallback {

    final TracingUploader outer;

    final HttpCallback callback;

    UploadCallback(TracingUploader outer, HttpCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object data) {
        // Assumes the success payload is a String; any other type throws ClassCastException here.
        String resp = (String) data;
        notifySucceed(resp);
    }

    private void notifySucceed(String data) {
        Logger.d("UT upload Succeed - data: " + data);
        if (null == callback) {
            Logger.d("callback is null do nothing");
            return;
        }
        callback.onSucceed(data);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("UT upload Failed - errorCode: " + errorCode + " ; errorMsg: " + errorMsg);
        // A null callback only skips forwarding; the failure has already been logged above.
        if (null == callback) {
            Logger.d("callback is null do nothing");
            return;
        }
        callback.onFailed(errorCode, errorMsg);
    }
}
