/*
 * Runnable that delivers a response body to the callback's onSucceed, either as the raw string or
 * parsed from JSON into the requested type.
 */
package com.qualerix.mobile.lib.base.http;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;

import java.lang.reflect.Type;

final class NotifySuccessTask implements Runnable {
    final HttpClient client;

    final Type resultType;

    final HttpCallback callback;

    final String body;

    NotifySuccessTask(HttpClient client, Type resultType, HttpCallback callback, String body) {
        this.client = client;
        this.resultType = resultType;
        this.callback = callback;
        this.body = body;
    }

    @Override
    public final void run() {
        // A null type or String.class skips parsing, so a body such as "{}" reaches the callback
        // unchanged rather than as an object.
        if (null == resultType || String.class.equals(resultType)) {
            callback.onSucceed(body);
        } else {
            callback.onSucceed(JsonUtils.fromJson(body, resultType));
        }
    }
}
