/*
 * Keeps, per logged-in user, the last media search string for an app and a one-time voice skill
 * guide flag per app, both in one private SharedPreferences file whose name carries the suffix
 * from PreferenceHelper.getEnvSuffix. The save, read and guide methods read the current user id
 * from RKAccountManager first and write nothing when it is empty. Keys are the user id with app
 * identifiers appended, so different users share the file but not keys.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;

class MediaSearchStore {
    /**
     * Filled with the environment suffix: media_sp_daily for daily, media_sp_sandBox for sandBox,
     * plain media_sp for release or any other value.
     */
    public static final String MEDIA_SP_FORMAT = "media_sp%s";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile MediaSearchStore instance = null;
    private SharedPreferences preferences;

    public static MediaSearchStore getInstance() {
        if (instance == null) {
            synchronized (MediaSearchStore.class) {
                if (instance == null) {
                    instance = new MediaSearchStore();
                }
            }
        }
        return instance;
    }

    private MediaSearchStore() {

        // LibInitializer must already hold the application before the first getInstance call, and
        // the file name is fixed at that moment for the life of the instance.
        preferences = LibInitializer.getInstance().getApplication().getSharedPreferences(String.format(MEDIA_SP_FORMAT, PreferenceHelper.getInstance().getEnvSuffix()), Context.MODE_PRIVATE);
    }

    /**
     * 保存搜索数据
     *
     * @param searchData  保存为value
     * @param appInfoPair 与 userId 一起组成key
     * @return true 更新成功 false 更新失败
     */
    public final boolean saveMediaSearch(Pair<String, String> appInfoPair, String searchData) {
        String userId = RKAccountManager.getInstance().getUserId();
        Logger.d("saveMediaSearch userId: " + userId, " value: " + searchData, " appId=" + appInfoPair);
        if (TextUtils.isEmpty(userId)) {
            Logger.e("userName is null save Media Search failed ");
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(buildMediaSearchKey(appInfoPair), searchData);
        // commit writes synchronously and returns whether the write succeeded, which becomes this
        // method's result.
        return editor.commit();
    }

    /**
     * 获取搜索数据
     *
     * @param appInfoPair 与 userId 一起组成key
     * @return searchData，userId 为空时返回空字符串
     */
    public final String getMediaSearch(Pair<String, String> appInfoPair) {
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.e("getMediaSearch userId is empty get failed ");
            // An empty user id gives the same empty string as a user who never saved a search.
            return "";
        }
        String searchJson = preferences.getString(buildMediaSearchKey(appInfoPair), "");
        Logger.d("getMediaSearch userName=" + userId + " search data =" + searchJson + " appId=" + appInfoPair);

        return searchJson;
    }


    /**
     * 判断是否展示第一次语音技能默认说的引导
     *
     * @return true 展示
     */
    public final boolean isFirstSkillGuide(String appId) {
        if (TextUtils.isEmpty(appId)) {
            Logger.e("get first skill default guide sp domainId is empty");
            return false;
        }
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.e("get first skill default guide sp userId is empty");
            return false;
        }
        //每个appId显示一次 key构成 userId+appId
        String key = userId + appId;
        // A key never written reads as true, so the guide shows until finishFirstSkillGuide stores
        // false for this user and app.
        return preferences.getBoolean(key, true);
    }

    /**
     * 第一次语音技能说完引导之后关闭设置项
     *
     * @param appId domainName
     */
    public final void finishFirstSkillGuide(String appId) {
        if (TextUtils.isEmpty(appId)) {
            Logger.e("finish first skill default guide domainId is empty");
            return;
        }
        String userName = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userName)) {
            Logger.e("finish first skill default guide userId is empty");
            return;
        }
        //每个appId显示一次 key构成 userId+appId
        String key = userName + appId;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, false);
        editor.commit();
    }

    /**
     * 清空配置
     */
    public final void clearAll() {
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in the file, so searches and guide flags of all users go and every
        // guide shows again.
        editor.clear();
        editor.commit();
    }

    /**
     * 构建Key userId + pair.first + pair.second
     */
    private static String buildMediaSearchKey(Pair<String, String> appInfoPair) {
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.e("getMediaSearchKey userId is empty key return null ");
            return "";
        }

        // With no pair the key is just the user id, e.g. u1.
        if (appInfoPair == null) {
            Logger.e("getMediaSearchKey appId is empty search key return null");
            return userId;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(userId);
        // Empty parts are skipped and no separator is added: user u1 with pair (qq, song) gives
        // u1qqsong, and (qqsong, null) gives the same key.
        if (!TextUtils.isEmpty(appInfoPair.first)) {
            sb.append(appInfoPair.first);
        }
        if (!TextUtils.isEmpty(appInfoPair.second)) {
            sb.append(appInfoPair.second);
        }
        return sb.toString();
    }

}
