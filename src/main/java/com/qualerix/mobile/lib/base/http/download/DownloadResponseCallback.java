/*
 * Receives the OkHttp result for a download and routes it. Transport errors, cancelled calls and
 * non-2xx responses become failures through DownloadHelper.notifyFailed, and a successful response
 * goes to performDownload, which closes its body.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.request.DownloadRequest;
import com.qualerix.mobile.lib.base.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class DownloadResponseCallback implements Callback {
    final DownloadRequest request;
    final DownloadCallback callback;

    DownloadResponseCallback(DownloadRequest request, DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, final IOException e) {
        // Transport failures carry code "-1" and the exception's message.
        DownloadHelper.notifyFailed(request.isEnabled(), "-1", e.getMessage(), callback);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            // A call cancelled after its response arrived is closed unread and reported as a
            // failure with code "-1".
            if (call.isCanceled()) {
                Logger.w("RequestTag[" + request.getTag() + "] - The request has been cancelled.");
                response.close();
                DownloadHelper.notifyFailed(request.isEnabled(), "-1", "请求被取消", callback);
                return;
            }

            if (!response.isSuccessful()) {
                Logger.w("RequestTag[" + request.getTag() + "] - The request is failed.");
                response.close();
                // Non-2xx statuses use the code "response_str_empty" rather than the HTTP status.
                DownloadHelper.notifyFailed(request.isEnabled(), "response_str_empty", "The response is failed.", callback);
                return;
            }

            DownloadHelper.performDownload(request, response, callback);

        } catch (final Exception e) {
            // Unexpected exceptions are reported with the response's HTTP status code and message.
            Logger.e("RequestTag[" + request.getTag() + "] - http code = " + response.code() + ", response msg : " + response.message());
            DownloadHelper.notifyFailed(request.isEnabled(), String.valueOf(response.code()), response.message(), callback);
        }
    }
}
