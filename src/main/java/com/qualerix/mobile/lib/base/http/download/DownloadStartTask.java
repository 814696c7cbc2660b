/*
 * Runnable that calls the callback's onStart when run, letting DownloadHelper post the start
 * notification through ThreadDispatcher.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

final class DownloadStartTask implements Runnable {
    final DownloadCallback callback;

    DownloadStartTask(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onStart();
    }
}
