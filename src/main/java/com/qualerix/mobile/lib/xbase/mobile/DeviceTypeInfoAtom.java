/*
 * Holds the list of device type descriptions and looks entries up by type id or name, falling back
 * to the entry whose id is "qualerix". getTypeInfoList fills the in-memory list from the
 * preference store, then from a file cache. At most once per five minutes it also enqueues a
 * server request, and DeviceTypeInfoCallback saves a non-empty result through saveTypeInfoList.
 * The throttle stamp lastRequestTime is static and shared with the callback, which zeroes it after
 * an empty or failed response so the next call can request again. Every id lookup goes through
 * getTypeInfoList, so a lookup can also start a request.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.crash.LogCenter;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceSettingBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceTypeInfoBean;
import com.qualerix.mobile.lib.xbase.storage.ConfigCache;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * @Description 获取设备类型信息
 */

public class DeviceTypeInfoAtom {

    private static final String TYPE_INFO_LIST_PATH = "/v2/device/type_info_list";
    private static final String DEFAULT_TYPE_ID = "qualerix";
    /**
     * 300000 ms is five minutes. canRequestNetwork allows a request only when strictly more than
     * this has passed since the last allowed one.
     */
    private static final int REQUEST_INTERVAL_MS = 300000;
    /**
     * Epoch millis of the last allowed request. It starts at 0, so the first check passes.
     * DeviceTypeInfoCallback writes 0 back after a failure or an empty result.
     */
    static AtomicLong lastRequestTime = new AtomicLong();
    private static volatile DeviceTypeInfoAtom INSTANCE = null;
    List<DeviceTypeInfoBean> typeInfoList;
    private DeviceTypeInfoBean defaultTypeInfo;

    /**
     * Lazily creates the shared instance with double-checked locking on the class. The volatile
     * field makes the published instance visible to other threads.
     */
    static DeviceTypeInfoAtom getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceTypeInfoAtom.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceTypeInfoAtom();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Falls back to defaultTypeInfo for an empty id, an empty list or no match. defaultTypeInfo
     * stays null until a list holding the "qualerix" entry is loaded, so callers must handle null.
     */
    private DeviceTypeInfoBean findTypeInfoById(String typeId) {

        if (TextUtils.isEmpty(typeId)) {
            return defaultTypeInfo;
        }

        // Reading through getTypeInfoList rather than the field loads the caches when the field is
        // empty, and may also enqueue a refresh.
        List<DeviceTypeInfoBean> typeInfoList = getTypeInfoList();
        if (CollectionUtils.isEmpty(typeInfoList)) {
            return defaultTypeInfo;
        }

        for (DeviceTypeInfoBean typeInfo : typeInfoList) {
            if (typeId.equals(typeInfo.getTypeId())) {
                return typeInfo;
            }
        }

        // Reached only when the list is non-empty and no entry has this id. The unknown id is
        // reported before falling back to the default.
        LogCenter.Companion.getInstance().logFeatures("deviceTypeIdUnknown", typeId);

        return defaultTypeInfo;
    }

    /**
     * Uses the same fallback rules as findTypeInfoById but matches on type name, and does not
     * report an unknown name.
     */
    private DeviceTypeInfoBean findTypeInfoByName(String typeName) {

        if (TextUtils.isEmpty(typeName)) {
            return defaultTypeInfo;
        }

        List<DeviceTypeInfoBean> typeInfoList = getTypeInfoList();
        if (CollectionUtils.isEmpty(typeInfoList)) {
            return defaultTypeInfo;
        }

        for (DeviceTypeInfoBean typeInfo : typeInfoList) {
            if (typeName.equals(typeInfo.getTypeName())) {
                return typeInfo;
            }
        }

        return defaultTypeInfo;
    }

    /**
     * Returns "" when there is neither a match nor a default entry.
     */
    private String getImageUrlByTypeId(String typeId) {
        DeviceTypeInfoBean infoBean = findTypeInfoById(typeId);
        if (infoBean == null) {
            return "";
        }
        return infoBean.getImageUrl();
    }

    private String getBlePrefixByTypeId(String typeId) {
        DeviceTypeInfoBean infoBean = findTypeInfoById(typeId);
        if (infoBean == null) {
            return "";
        }
        return infoBean.getBlePrefix();
    }

    /**
     * Load order is memory, then preference store, then file; a later source is read only while
     * the list is still null or empty. The refresh is asynchronous, so this call returns the list
     * loaded before the response, and the callback replaces the field later.
     */
    public final List<DeviceTypeInfoBean> getTypeInfoList() {
        if (CollectionUtils.isEmpty(typeInfoList)) {
            List<DeviceTypeInfoBean> cache = PreferenceHelper.getConfigStore().getDeviceTypeInfo();
            typeInfoList = cache;
        }

        if (CollectionUtils.isEmpty(typeInfoList)) {
            PreferenceHelper.getConfigStore();
            List<DeviceTypeInfoBean> cache = ConfigCache.loadDeviceTypeInfoFromFile();
            typeInfoList = cache;
        }
        // Runs even when both caches were empty; in that case it only logs and keeps the previous
        // default.
        updateDefaultTypeInfo();

        // When canRequestNetwork allows a request it also records the current time, so a second
        // call within five minutes only logs.
        if (!canRequestNetwork()) {
            Logger.w("DeviceTypeInfoAtom updateBackground time interval <300000 do nothing");
        } else {
            HttpClient.get().url(ConfigAccess.getEnvConfig().getAppServiceUrl() + TYPE_INFO_LIST_PATH)
                    .build().enqueue(DeviceTypeInfoBean.class, new DeviceTypeInfoCallback(this));
        }
        return typeInfoList;
    }

    /**
     * Null when neither a match nor a default entry exists; the same holds for
     * getSettingListByTypeId.
     */
    private List<DeviceSettingBean> getQuickSettingsByTypeId(String typeId) {
        DeviceTypeInfoBean infoBean = findTypeInfoById(typeId);
        if (infoBean == null) {
            return null;
        }

        return infoBean.getQuickSettingList();
    }

    private List<List<DeviceSettingBean>> getSettingListByTypeId(String typeId) {
        DeviceTypeInfoBean infoBean = findTypeInfoById(typeId);
        if (infoBean == null) {
            return null;
        }

        return infoBean.getSettingList();
    }

    /**
     * Sends the same throttled request as getTypeInfoList, without touching the caches.
     */
    private void refreshTypeInfoList() {

        if (!canRequestNetwork()) {
            Logger.w("DeviceTypeInfoAtom updateBackground time interval <300000 do nothing");
            return;
        }

        HttpClient.get().url(ConfigAccess.getEnvConfig().getAppServiceUrl() + TYPE_INFO_LIST_PATH)
                .build().enqueue(DeviceTypeInfoBean.class, new DeviceTypeInfoCallback(this));
    }

    /**
     * Persists the list to the preference store before replacing the in-memory list, then
     * recomputes the default entry from the new list.
     */
    void saveTypeInfoList(List<DeviceTypeInfoBean> list) {
        PreferenceHelper.getConfigStore().saveDeviceTypeInfo(list);
        typeInfoList = list;
        updateDefaultTypeInfo();
    }

    /**
     * An empty list leaves the previous default in place. Null entries are skipped, and the first
     * entry with the "qualerix" id wins.
     */
    final void updateDefaultTypeInfo() {
        if (CollectionUtils.isEmpty(typeInfoList)) {
            Logger.e("DeviceTypeInfoAtom updateDefaultTypeInfo list is empty ");
            return;
        }
        for (DeviceTypeInfoBean bean : typeInfoList) {
            if (bean != null && DEFAULT_TYPE_ID.equals(bean.getTypeId())) {
                defaultTypeInfo = bean;
                break;
            }
        }
    }

    // Allows at most one request per interval and records the request time when allowed
    private static synchronized boolean canRequestNetwork() {
        // Example: last allowed at 1,000,000 ms. A call at 1,200,000 gives a difference of
        // 200,000, which is not above 300,000, so it returns false and the stamp stays. A call at
        // 1,400,000 gives 400,000, so it returns true and the stamp becomes 1,400,000.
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
