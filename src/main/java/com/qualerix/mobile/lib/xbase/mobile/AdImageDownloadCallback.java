/*
 * Receives the outcome of a launch-ad image download started by LaunchAdManager.downloadAdImage.
 * Only a completed download has an effect: it writes the ad's name, local image path, link URL and
 * show time into the manager's saved preferences, then calls hasLaunchAdCached. Start and failure
 * are only logged, so a failed download leaves the earlier ad recorded.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.LaunchAdBean;

import java.io.File;

final class AdImageDownloadCallback implements DownloadCallback {

    final LaunchAdManager manager;
    final LaunchAdBean adBean;
    /**
     * Local file the download was told to write to. It is saved only on completion, so
     * downloadAdImage's same-path check matches it only after a successful download.
     */
    final String imagePath;

    AdImageDownloadCallback(LaunchAdManager manager, LaunchAdBean launchAdBean, String imagePath) {
        this.manager = manager;
        this.adBean = launchAdBean;
        this.imagePath = imagePath;
    }

    @Override
    public final void onStart() {
        Logger.d("Start to download the ad image.");
    }

    @Override
    public final void onComplete(File file) {
        Logger.d("Download the ad image is complete.");
        manager.saveAdName(adBean.getName());
        manager.saveImagePath(imagePath);
        manager.saveLinkUrl(adBean.getLinkUrl());
        manager.saveShowTime(adBean.getShowTime());
        manager.hasLaunchAdCached();
    }

    @Override
    public final void onProgress(float progress, long current, long total) {
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.d("Download the ad image is failed");
    }
}
