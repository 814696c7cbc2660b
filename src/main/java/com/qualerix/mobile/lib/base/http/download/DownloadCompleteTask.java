/*
 * Runnable that holds a callback and the downloaded file and calls onComplete with that file when
 * run, so DownloadHelper can post completion through ThreadDispatcher.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

import java.io.File;

final class DownloadCompleteTask implements Runnable {
    final DownloadCallback callback;
    final File file;

    DownloadCompleteTask(DownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void run() {
        callback.onComplete(file);
    }
}
