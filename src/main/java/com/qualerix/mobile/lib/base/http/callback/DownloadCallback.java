package com.qualerix.mobile.lib.base.http.callback;

import java.io.File;

public interface DownloadCallback {

    void onStart();

    /**
     * @param progress the share written so far, current / total
     */
    void onProgress(float progress, long current, long total);

    void onComplete(File file);

    void onFailed(String errorCode, String errorMsg);
}
