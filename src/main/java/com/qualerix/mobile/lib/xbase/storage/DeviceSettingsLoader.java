/*
 * Reads device setting definitions from bundled asset JSON and tracks per-account enable flags for
 * settings in KeyValueStore. Both loaders open an asset, read it with FileUtils and parse it
 * through JsonUtils, using TypeToken subclasses to keep the generic list types. The flag helpers
 * build keys from the current user id and treat a missing flag as enabled. A lazily created
 * singleton is returned by getInstance.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.FileUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceSettingBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class DeviceSettingsLoader {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DeviceSettingsLoader instance;

    private DeviceSettingsLoader() {
    }

    public static DeviceSettingsLoader getInstance() {
        if (instance == null) {
            synchronized (DeviceSettingsLoader.class) {
                if (instance == null) {
                    instance = new DeviceSettingsLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 获取设备的操作项
     *
     * @param type 设备类型
     * @return 设备操作项
     */
    private List<List<DeviceSettingBean>> loadDeviceSettings(String type) {
        InputStream is = null;
        try {
            // The asset name is the lowercased type plus "IndexSettings.json", so "Oven" opens
            // "ovenIndexSettings.json". A missing asset is caught and yields null.
            AssetManager assetManager = LibInitializer.getInstance().getApplication().getResources().getAssets();
            is = assetManager.open(String.format("%1$sIndexSettings.json", type.toLowerCase()));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        String jsonStr = FileUtils.readInputStream(is);
        // An empty or unreadable asset yields null instead of an empty list.
        if (TextUtils.isEmpty(jsonStr)) {
            Logger.e("DeviceIndexPresenter getSetting Json str null");
            return null;
        }

        // The result is a list of groups, each a list of setting beans; the TypeToken subclass
        // gives Gson the nested List<List<DeviceSettingBean>> type.
        return JsonUtils.fromJson(jsonStr, new NestedDeviceSettingsType(this).getType());
    }


    /**
     * 获取 alienSettings.json 中的操作项
     */
    private List<DeviceSettingBean> loadAlienSettings() {
        InputStream is = null;
        try {
            AssetManager assetManager = LibInitializer.getInstance().getApplication().getResources().getAssets();
            is = assetManager.open("alienSettings.json");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        String jsonStr = FileUtils.readInputStream(is);
        if (TextUtils.isEmpty(jsonStr)) {
            Logger.e("DeviceIndexPresenter getSetting Json str null");
            return null;
        }

        // Parsed as a flat list, unlike the grouped per-type settings.
        return JsonUtils.fromJson(jsonStr, new DeviceSettingsListType(this).getType());
    }

    private static boolean isSettingEnabled(String page, String settingId) {
        // The key joins page, user id and setting id with underscores, e.g. "index_42_alarm". The
        // default is true, so only an explicit false disables a setting.
        return KeyValueStore.getInstance().getBoolean(
                page + "_" + RKAccountManager.getInstance().getUserId() + "_" + settingId, true);
    }

    private static void disableSetting(String page, String settingId) {
        KeyValueStore.getInstance().putBoolean(
                page + "_" + RKAccountManager.getInstance().getUserId() + "_" + settingId, false);
    }

    private static boolean isEnabledForAccount(String id) {
        // This key has no page part, e.g. "42_alarm", so it is separate from the page-scoped
        // flags.
        return KeyValueStore.getInstance().getBoolean(
                RKAccountManager.getInstance().getUserId() + "_" + id, true);
    }

    private static boolean disableForAccount(String id) {
        // Stores false and returns KeyValueStore's result for the put.
        return KeyValueStore.getInstance().putBoolean(
                RKAccountManager.getInstance().getUserId() + "_" + id, false);
    }
}
