/*
 * Runnable that calls the stored callback's onFailed with a fixed code and message when run, so a
 * failure report can be handed to whatever executor runs it.
 */
package com.qualerix.mobile.lib.base.http;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;

final class NotifyFailureTask implements Runnable {
    final HttpClient client;

    final HttpCallback callback;

    final String code;
    final String message;

    NotifyFailureTask(HttpClient client, HttpCallback callback, String code, String message) {
        this.client = client;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.onFailed(code, message);
    }
}
