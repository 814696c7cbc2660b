/*
 * Caches business configuration (internal apps, setting-index sections, binder briefs and details,
 * device type info) as JSON strings in a SharedPreferences file chosen per suffix, and parses
 * default copies bundled as asset JSON files. Each data kind has a static load...FromFile method
 * that parses the bundled asset, and instance save/get methods that serialize through JsonUtils
 * and go through the private saveString and getString helpers on the shared preferences field. The
 * instance is a lazily built singleton. The preferences file is picked from PreferenceHelper's
 * suffix on the first getInstance call and kept for the life of that instance.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.BinderBriefInfoBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.BinderDetailInfoBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceTypeInfoBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.SettingIndexSection;

import java.util.List;

/**
 * 业务数据配置的缓存类
 */
public class ConfigCache {

    /**
     * The %s slot takes the suffix from PreferenceHelper, so each suffix gets its own preferences
     * file, for example "qualerix_config" plus the suffix.
     */
    private static final String prefsNameFormat = "qualerix_config%s";
    /**
     * Preference keys, each holding the JSON of one data kind. The exception is
     * binderDetailKeyFormat, which takes the lowercased binder id and then the suffix.
     */
    private static final String internalAppKey = "internalApp";
    private static final String settingIndexKey = "settingIndex";
    private static final String binderBriefKey = "binderBrief";
    /**
     * Example: id "ABC" and suffix "_dev" give "binderDetail_abc_dev". The suffix sits in the key
     * on top of the suffix already in the file name.
     */
    private static final String binderDetailKeyFormat = "binderDetail_%s%s";
    private static final String deviceTypeInfoKey = "deviceTypeInfo";

    /**
     * Asset file names for the bundled defaults. Only the internal-app and setting-index names
     * take the suffix, the binder detail name takes the lowercased binder id, and the rest are
     * fixed.
     */
    private static final String internalAppFileFormat = "config_internal_app%s.json";
    private static final String settingIndexFileFormat = "config_settingIndex%s.json";
    private static final String binderBriefFile = "config_binder_brief.json";
    private static final String binderDetailFileFormat = "config_binder_detail_%s.json";
    private static final String deviceTypeInfoFile = "config_deviceTypeInfo.json";
    private static final String voiceAccountFile = "voiceAccountManage.json";

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ConfigCache instance;

    private SharedPreferences preferences;

    private ConfigCache() {
        // Mode 0 is Context.MODE_PRIVATE. The suffix is read once here, so a later suffix change
        // does not switch this instance to another file.
        preferences = LibInitializer.getInstance().getApplication()
                .getSharedPreferences(String.format(prefsNameFormat, PreferenceHelper.getInstance().getEnvSuffix()), 0);
    }

    public static ConfigCache getInstance() {
        if (null == instance) {
            synchronized (ConfigCache.class) {
                // Second null check inside the lock, so two threads that both passed the first
                // check still create only one instance.
                if (null == instance) {
                    instance = new ConfigCache();
                }
            }
        }
        return instance;
    }

    /**
     * 内部应用缓存
     */
    public static List<InternalAppBean> loadInternalAppsFromFile() {
        // The asset name takes the suffix; for example, suffix "_dev" reads
        // "config_internal_app_dev.json".
        String configJson = ConfigFileStore.readAssetFile(String.format(internalAppFileFormat, PreferenceHelper.getInstance().getEnvSuffix()));
        return JsonUtils.fromJsonList(configJson, InternalAppBean.class);
    }

    public final boolean saveInternalApps(@NonNull List<InternalAppBean> internalApps) {
        return saveString(internalAppKey, JsonUtils.toJson(internalApps, InternalAppBean.class));
    }

    public final List<InternalAppBean> getInternalApps() {
        String internalStr = getString(internalAppKey);
        return JsonUtils.fromJsonList(internalStr, InternalAppBean.class);
    }

    /**
     * 设置变动界面配置缓存
     */
    public static List<SettingIndexSection> loadSettingIndexFromFile() {
        String configJson = ConfigFileStore.readAssetFile(String.format(settingIndexFileFormat, PreferenceHelper.getInstance().getEnvSuffix()));
        return JsonUtils.fromJsonList(configJson, SettingIndexSection.class);
    }

    public final List<SettingIndexSection> getSettingIndex() {
        String indexStr = getString(settingIndexKey);
        return JsonUtils.fromJsonList(indexStr, SettingIndexSection.class);
    }

    public final boolean saveSettingIndex(@NonNull List<SettingIndexSection> indexSections) {
        return saveString(settingIndexKey, JsonUtils.toJson(indexSections, SettingIndexSection.class));
    }

    /**
     * Binder 列表信息
     */
    public static List<BinderBriefInfoBean> loadBinderBriefFromFile() {
        // Fixed asset name with no suffix, unlike the internal-app and setting-index assets.
        return JsonUtils.fromJsonList(ConfigFileStore.readAssetFile(binderBriefFile), BinderBriefInfoBean.class);
    }

    public final List<BinderBriefInfoBean> getBinderBrief() {
        String briefStr = getString(binderBriefKey);
        return JsonUtils.fromJsonList(briefStr, BinderBriefInfoBean.class);
    }

    public final boolean saveBinderBrief(@NonNull List<BinderBriefInfoBean> briefList) {
        return saveString(binderBriefKey, JsonUtils.toJson(briefList, BinderBriefInfoBean.class));
    }

    /**
     * Binder 详情缓存
     */
    public static BinderDetailInfoBean loadBinderDetailFromFile(String binderId) {
        // binderId is lowercased, so "ABC" reads "config_binder_detail_abc.json"; a null binderId
        // throws NullPointerException at toLowerCase.
        return JsonUtils.fromJson(ConfigFileStore.readAssetFile(String.format(binderDetailFileFormat, binderId.toLowerCase())), BinderDetailInfoBean.class);
    }

    public final BinderDetailInfoBean getBinderDetail(String binderId) {
        // Builds the key exactly as saveBinderDetail does, so a detail saved under any casing of
        // the id is found here.
        String binderDetailJson = getString(
                String.format(binderDetailKeyFormat, binderId.toLowerCase(), PreferenceHelper.getInstance().getEnvSuffix()));
        return JsonUtils.fromJson(binderDetailJson, BinderDetailInfoBean.class);
    }

    public final boolean saveBinderDetail(@NonNull String binderId, @NonNull BinderDetailInfoBean binderDetailInfo) {
        String json = JsonUtils.toJson(binderDetailInfo, BinderDetailInfoBean.class);
        return saveString(
                String.format(binderDetailKeyFormat, binderId.toLowerCase(), PreferenceHelper.getInstance().getEnvSuffix())
                , json);
    }

    /**
     * 设备族类型
     */
    public static List<DeviceTypeInfoBean> loadDeviceTypeInfoFromFile() {
        return JsonUtils.fromJsonList(ConfigFileStore.readAssetFile(deviceTypeInfoFile), DeviceTypeInfoBean.class);
    }

    public final List<DeviceTypeInfoBean> getDeviceTypeInfo() {
        String deviceTypeStr = getString(deviceTypeInfoKey);
        return JsonUtils.fromJsonList(deviceTypeStr, DeviceTypeInfoBean.class);
    }

    public final boolean saveDeviceTypeInfo(@NonNull List<DeviceTypeInfoBean> list) {
        return saveString(deviceTypeInfoKey, JsonUtils.toJson(list, DeviceTypeInfoBean.class));
    }

    private static String loadVoiceAccountConfig() {
        // Returns the raw asset text without parsing it.
        return ConfigFileStore.readAssetFile(voiceAccountFile);
    }

    private boolean saveString(@NonNull String key, @NonNull String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded; every save method
        // hands that boolean back to its caller.
        return editor.commit();
    }

    private String getString(@NonNull String key) {
        Logger.d("Get the saved data by key: ", key);
        // A missing key yields the empty string, which each getter then passes to JsonUtils for
        // parsing.
        return preferences.getString(key, "");
    }
}
