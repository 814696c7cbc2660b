/*
 * Runs a file download on OkHttp: download reports the start, then enqueues the request's call
 * with a DownloadResponseCallback, which hands a successful response to performDownload.
 * performDownload streams the body into the target file, reporting progress after each chunk and
 * then completion. Every notification follows the same rule: when request.isEnabled() is true, it
 * is wrapped in a Runnable task and posted to ThreadDispatcher; otherwise the callback is invoked
 * directly on the current thread.
 */
package com.qualerix.mobile.lib.base.http.download;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.request.DownloadRequest;
import com.qualerix.mobile.lib.base.thread.ThreadDispatcher;
import com.qualerix.mobile.lib.base.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public final class DownloadHelper {

    public static
    void download(@NonNull final DownloadRequest request, @NonNull final DownloadCallback callback) {
        // In the direct case, onStart has returned before the network call is even enqueued.
        if (request.isEnabled()) {
            DownloadStartTask startTask = new DownloadStartTask(callback);
            ThreadDispatcher.getInstance().post(startTask);
        } else {
            callback.onStart();
        }

        request.getCall().enqueue(new DownloadResponseCallback(request, callback));
    }

    static
    void performDownload(DownloadRequest request, Response response, DownloadCallback callback) {
        // The save directory and the file name are the parent and the name of getFilePath.
        String savePath = new File(request.getFilePath()).getParent();
        String fileName = new File(request.getFilePath()).getName();
        byte[] buffer;
        long total;
        long current = 0;
        File file;
        FileOutputStream fos = null;
        InputStream is = null;

        // An empty directory or file name reports the failure code "-1" and closes the
        // response body without reading it.
        if (TextUtils.isEmpty(savePath) || TextUtils.isEmpty(fileName)) {
            response.body().close();
            notifyFailed(request.isEnabled(), "-1", "The save path or fileName is empty.", callback);
            return;
        }

        try {
            try {
                // Data is copied in reads of at most 2048 bytes, so a 5000-byte body takes at
                // least three reads and produces at least three progress reports.
                buffer = new byte[2048];
                is = response.body().byteStream();
                // OkHttp reports -1 when the length is unknown, and that value is passed through
                // to the progress fraction unchanged.
                total = response.body().contentLength();
                file = new File(savePath);
                if (!file.exists()) {
                    // The mkdirs result is ignored; if the directory still cannot be made, opening
                    // the stream below throws and the outer catch reports failure.
                    file.mkdirs();
                }
                File f = new File(file, fileName);
                // An existing file with this name is truncated and overwritten.
                fos = new FileOutputStream(f);
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    current += len;
                    Logger.d("RequestTag[current: " + current + " total:" + total);
                    if (request.isEnabled()) {
                        DownloadProgressTask progressTask = new DownloadProgressTask(callback, current, total);
                        ThreadDispatcher.getInstance().post(progressTask);
                    } else {
                        callback.onProgress((current * 1.0f) / total, current, total);
                    }
                }

                fos.flush();

                // Completion is reported only after the whole body has been written and flushed,
                // but before the streams are closed in the finally block.
                if (!request.isEnabled()) {
                    callback.onComplete(f);
                } else {
                    DownloadCompleteTask completeTask = new DownloadCompleteTask(callback, f);
                    ThreadDispatcher.getInstance().post(completeTask);
                }

            } finally {
                // Close errors are only printed, so they never turn an already reported completion
                // into a failure.
                try {
                    response.body().close();
                    if (is != null) {
                        is.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Logger.e("RequestTag[" + request.getTag() + "] - http code = " + response.code() + ", response msg : " + response.message());
            notifyFailed(request.isEnabled(), String.valueOf(response.code()), response.message(), callback);
        }
    }

    static
    void notifyFailed(boolean enabled, String code, String msg, @NonNull DownloadCallback callback) {
        if (enabled) {
            DownloadFailedTask failedTask = new DownloadFailedTask(callback, code, msg);
            ThreadDispatcher.getInstance().post(failedTask);
        } else {
            callback.onFailed(code, msg);
        }
    }
}
