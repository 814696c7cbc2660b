/*
 * OkHttp callback that routes one request's outcome back to the client, always passing along the
 * original request and caller callback. Transport errors and non-2xx statuses go to notifyFailure,
 * a call cancelled while its response arrived goes to dispatch, and a successful response goes to
 * handleResponse.
 */
package com.qualerix.mobile.lib.base.http;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class RequestCallback2 implements Callback {
    final HttpClient client;
    final HttpRequest request;
    final HttpCallback callback;

    RequestCallback2(HttpClient client, HttpRequest request, HttpCallback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A transport error has no HTTP status, so the fixed code "-1" is sent with the
        // exception's message.
        client.notifyFailure(
                request,
                "-1",
                e.getMessage(),
                callback
        );
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Logger.d("response " + response.toString());
        // Cancellation goes through dispatch with the real status code; the response is closed
        // here because handleResponse is never reached.
        if (call.isCanceled()) {
            Logger.e(
                    "RequestTag[" +
                            request.getMethod() +
                            "] - The request has been cancelled."
            );
            client.dispatch(
                    request,
                    String.valueOf(response.code()),
                    "The request has been cancelled.",
                    callback
            );
            response.close();
            return;
        }
        // isSuccessful holds only for codes 200–299; for a 404, the body text becomes the message,
        // falling back to the fixed text when there is no body or it is empty.
        if (!response.isSuccessful()) {
            String message = "The request code error";
            if (null != response.body()) {
                message = response.body().string();
                if (TextUtils.isEmpty(message)) {
                    message = "The request code error";
                }
            }
            client.notifyFailure(
                    request,
                    String.valueOf(response.code()),
                    message,
                    callback
            );
            return;
        }
        client.handleResponse(request, response, callback);
    }
}
