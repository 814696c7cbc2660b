/*
 * Keeps a single launch-screen ad, the latest one, in shared preferences. requestLaunchAd asks the
 * server for it, and LaunchAdCallback either calls downloadAdImage or clears the saved keys.
 * AdImageDownloadCallback writes the name, image path, link URL and show time once the image file
 * is downloaded. Readers check the saved path against the file system and the saved timestamp
 * against a one-day limit, and clear the saved keys when the image is unusable. The image is
 * stored in a launchAd folder under the app cache directory, named after the image URL.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.DownloadRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.UrlUtils;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.mobile.bean.LaunchAdBean;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.io.File;

/**
 * <pre>
 * 启动广告管理类
 * 只处理最新的一条数据
 * </pre>
 */

public class LaunchAdManager {

    private static final int MIN_SHOW_TIME = 0;
    /**
     * Upper bound of 5000 for the stored show time; see saveShowTime.
     */
    private static final int MAX_SHOW_TIME = 5 * 1000;
    /**
     * One day in milliseconds: 3600 * 24 * 1000 = 86,400,000.
     */
    private static final long AD_EXPIRE_MS = 3600 * 24 * 1000;

    private static final String LAUNCH_AD_PATH = "/conf/launch_screen_ad/latest";
    private static final String KEY_AD_NAME = "LAUNCH_AD_NAME";
    private static final String KEY_AD_IMAGE_PATH = "LAUNCH_AD_IMAGE_PATH";
    private static final String KEY_AD_LINK_URL = "LAUNCH_AD_LINK_URL";
    private static final String KEY_AD_SHOW_TIME = "LAUNCH_AD_SHOW_TIME";
    private static final String KEY_AD_TIMESTAMP = "LAUNCH_AD_TIMESTAMP";
    private static volatile LaunchAdManager INSTANCE = null;

    private LaunchAdManager() {
    }

    static LaunchAdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LaunchAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LaunchAdManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Whether the saved ad timestamp is older than one day.
     */
    private static boolean isAdExpired() {
        long current = System.currentTimeMillis();
        // A missing timestamp reads as 0, so the difference equals the whole current epoch time
        // and the ad counts as expired.
        long timestamp = PreferenceHelper.getInstance().getLong(KEY_AD_TIMESTAMP, 0L);
        // 时间没超过最大有效期，就返回false
        return current - timestamp > AD_EXPIRE_MS;
    }

    /**
     * if the ad image already download , return the file
     */
    private static File getSavedAdImageFile() {
        // Because getSavedImagePath defaults to "", an absent key takes the empty branch.
        String path = getSavedImagePath();
        if (TextUtils.isEmpty(path)) {
            Logger.w("The saved ad image is empty.");
            clearSavedAd();
            return null;
        }
        File adImage = new File(path);
        // Any of these cases clears the saved image path, link, show time and timestamp; the saved
        // name is left in place.
        if (adImage.isDirectory() || !adImage.exists() || !adImage.canRead()) {
            Logger.w("The saved ad image is invalid.");
            clearSavedAd();
            return null;
        }
        return adImage;
    }

    /**
     * call the request in background
     */
    private void requestLaunchAd() {
        HttpClient.get().url(ConfigAccess.getEnvConfig().getAppServiceUrl() + LAUNCH_AD_PATH).build()
                .enqueue(LaunchAdBean.class, new LaunchAdCallback(this));
    }

    void downloadAdImage(@NonNull LaunchAdBean launchAdBean) {
        // Builds the same directory as getAdCacheDirPath. The file name is what
        // UrlUtils.getFileName takes from the image URL.
        String imageDirPath = LibInitializer.getInstance().getApplication().getCacheDir().getPath()
                + "/launchAd/";
        String imageName = UrlUtils.getFileName(launchAdBean.getImageUrl());
        String imagePath = imageDirPath + imageName;
        // Skips the download when the computed path is already the saved one, which is true only
        // after an earlier same-named image finished downloading. The "" default never equals a
        // real path.
        if (getSavedImagePath().equals(imagePath)) {
            Logger.d("The boot ad images have downloaded.");
            return;
        }
        DownloadRequest downloadRequest = HttpClient.download().url(launchAdBean.getImageUrl()).setFilePath(imagePath).toDownloadRequest();
        // The callback saves the ad fields only on completion, so a failed download leaves the
        // earlier ad recorded.
        HttpClient.getInstance().startDownload(downloadRequest, new AdImageDownloadCallback(this, launchAdBean, imagePath));
    }

    /**
     * 返回保存的链接地址
     */
    private static String getSavedLinkUrl() {
        String linkUrl = PreferenceHelper.getInstance().getString(KEY_AD_LINK_URL, "");
        return linkUrl;
    }

    static void saveLinkUrl(@NonNull String linkUrl) {
        //保存链接
        PreferenceHelper.getInstance().putString(KEY_AD_LINK_URL, linkUrl);
    }

    /**
     * Divides the stored value by 1000, so a stored 5000 reads back as 5 and anything below 1000
     * reads back as 0.
     */
    private static int getSavedShowTime() {
        int showTime = PreferenceHelper.getInstance().getInt(KEY_AD_SHOW_TIME);
        return showTime / 1000;
    }

    /**
     * Clamps the value into [0, 5000]: 7000 is stored as 5000, -3 as 0, and 3 stays 3.
     */
    static void saveShowTime(int seconds) {
        int showTime = seconds;
        if (showTime > MAX_SHOW_TIME) {
            showTime = MAX_SHOW_TIME;
        }

        if (showTime < MIN_SHOW_TIME) {
            showTime = MIN_SHOW_TIME;
        }
        PreferenceHelper.getInstance().putInt(KEY_AD_SHOW_TIME, showTime);
    }

    /**
     * Writes 0 under the timestamp key and returns whatever putLong reports.
     */
    public static boolean hasLaunchAdCached() {
        return PreferenceHelper.getInstance().putLong(KEY_AD_TIMESTAMP, 0L);
    }

    private static long getSavedTimestamp() {
        return PreferenceHelper.getInstance().getLong(KEY_AD_TIMESTAMP, 0L);
    }

    static String getSavedImagePath() {
        return PreferenceHelper.getInstance().getString(KEY_AD_IMAGE_PATH, "");
    }

    static void saveImagePath(@NonNull String imagePath) {
        //保存图片
        PreferenceHelper.getInstance().putString(KEY_AD_IMAGE_PATH, imagePath);
    }

    private static String getSavedAdName() {
        return PreferenceHelper.getInstance().getString(KEY_AD_NAME, "");
    }

    static void saveAdName(@NonNull String adName) {
        PreferenceHelper.getInstance().putString(KEY_AD_NAME, adName);
    }

    private static String getAdCacheDirPath() {
        return LibInitializer.getInstance().getApplication().getCacheDir().getPath()
                + "/launchAd/";
    }

    /**
     * Removes the image path, link URL, show time and timestamp; the ad name key is kept.
     */
    static void clearSavedAd() {
        PreferenceHelper.getInstance().removeKey(KEY_AD_IMAGE_PATH);
        PreferenceHelper.getInstance().removeKey(KEY_AD_LINK_URL);
        PreferenceHelper.getInstance().removeKey(KEY_AD_SHOW_TIME);
        PreferenceHelper.getInstance().removeKey(KEY_AD_TIMESTAMP);
    }
}
