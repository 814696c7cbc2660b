/*
 * Runnable that reports one progress step to a DownloadCallback. The fraction is computed in float
 * as current over total, so 1024 of 4096 gives 0.25, while a total of -1 gives a negative value.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

final class DownloadProgressTask implements Runnable {
    final DownloadCallback callback;
    final long currentBytes;
    final long totalBytes;

    DownloadProgressTask(DownloadCallback callback, long currentBytes, long totalBytes) {
        this.callback = callback;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        callback.onProgress((currentBytes * 1.0f) / totalBytes, currentBytes, totalBytes);
    }
}
