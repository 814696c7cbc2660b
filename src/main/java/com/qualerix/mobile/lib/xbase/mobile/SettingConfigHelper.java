/*
 * Holds the settings index sections, loading them from the preference store and then a file cache
 * when the in-memory list is empty. getSectionList also enqueues a server request with
 * configVersion 1.1.0 each time it runs, and SettingConfigCallback saves a non-empty result
 * through saveSectionList. lastRequestTime is shared with the callback, which zeroes it after an
 * empty or failed response.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.mobile.bean.SettingIndexSection;
import com.qualerix.mobile.lib.xbase.storage.ConfigCache;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class SettingConfigHelper {

    private static final String SETTING_INDEX_PATH = "/v2/setting/index";
    /**
     * 5 * 60 * 1000 = 300,000 ms, which is five minutes.
     */
    private static final int REQUEST_INTERVAL_MS = 5 * 60 * 1000;
    private static volatile SettingConfigHelper INSTANCE = null;
    static AtomicLong lastRequestTime = new AtomicLong();
    List<SettingIndexSection> sectionList;

    /**
     * Double-checked locking; the lock is AppConfigManager.class, the same one
     * VoiceAccountSupportHelper uses.
     */
    static SettingConfigHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (AppConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SettingConfigHelper();
                }
            }
        }
        return INSTANCE;
    }

    private List<SettingIndexSection> getSectionList() {

        // Reads the preference store first and the file cache second; each is read only while the
        // list is still null or empty.
        if (CollectionUtils.isEmpty(sectionList)) {
            sectionList = PreferenceHelper.getConfigStore().getSettingIndex();
        }
        if (CollectionUtils.isEmpty(sectionList)) {
            PreferenceHelper.getConfigStore();
            sectionList = ConfigCache.loadSettingIndexFromFile();
        }

        // The request is asynchronous, so this call returns the cached list, and the response
        // replaces the field later.
        HttpClient.get().url(ConfigAccess.getEnvConfig().getAppServiceUrl() + SETTING_INDEX_PATH).param("configVersion", "1.1.0")
                .build().enqueue(SettingIndexSection.class, new SettingConfigCallback(this));
        return sectionList;
    }

    private void requestSectionList() {
        HttpClient.get().url(ConfigAccess.getEnvConfig().getAppServiceUrl() + SETTING_INDEX_PATH).param("configVersion", "1.1.0")
                .build().enqueue(SettingIndexSection.class, new SettingConfigCallback(this));
    }

    /**
     * Persists the list before replacing the in-memory copy.
     */
    void saveSectionList(List<SettingIndexSection> list) {
        PreferenceHelper.getConfigStore().saveSettingIndex(list);
        sectionList = list;

    }

    // Allows at most one request per interval and records the request time when allowed
    private static synchronized boolean canRequestNetwork() {
        // Example: a stamp of 0 gives a difference far above 300,000, so it returns true and the
        // stamp becomes now. A second call 60,000 ms later returns false and leaves the stamp
        // unchanged.
        Long requestTime = System.currentTimeMillis();
        Long preRequestTime = lastRequestTime.get();
        Logger.d("The requestTime: " + requestTime + " ;PreRequestTime: " + preRequestTime);
        boolean canRequest = false;

        if ((requestTime - preRequestTime) > REQUEST_INTERVAL_MS) {
            lastRequestTime.set(requestTime);
            canRequest = true;
        }
        Logger.d("This is can request network?  " + canRequest);
        return canRequest;
    }
}
