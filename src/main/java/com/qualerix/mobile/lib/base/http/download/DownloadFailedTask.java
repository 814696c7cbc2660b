/*
 * Runnable that stores a failure code and message and passes both to the callback's onFailed when
 * run; DownloadHelper.notifyFailed posts it through ThreadDispatcher.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

final class DownloadFailedTask implements Runnable {
    final DownloadCallback callback;
    final String code;
    final String message;

    DownloadFailedTask(DownloadCallback callback, String code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.onFailed(code, message);
    }
}
