/*
 * Stores contact and nickname lists as JSON strings in a SharedPreferences file named per suffix,
 * through private saveString and getString helpers that commit synchronously and default to the
 * empty string. getInstance returns a lazily created shared instance. The constructor is also
 * public, so calling new builds a separate instance backed by the same file name. The nickname
 * list also has a bundled asset that is read through ConfigFileStore.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.settings.ContactBean;
import com.qualerix.mobile.lib.entity.bean.settings.NickBean;

import java.util.List;

public final class ContactCache {

    private static final String contactPrefsFormat = "qualerix_contact%s";
    private static final String contactKey = "contact";
    private static final String nickListKey = "nickList";

    private static final String nickListFile = "config_nick_list.json";

    private static ContactCache instance;

    private SharedPreferences preferences;

    public static ContactCache getInstance() {
        if (null == instance) {
            synchronized (DeviceCache.class) {
                if (null == instance) {
                    instance = new ContactCache();
                }
            }
        }
        return instance;
    }

    public ContactCache() {
        // File name is "qualerix_contact" plus the suffix read at construction; mode 0 is private.
        preferences = LibInitializer.getInstance().getApplication().getSharedPreferences(String.format(contactPrefsFormat, PreferenceHelper.getInstance().getEnvSuffix()), 0);
    }

    private boolean saveString(@NonNull String key, @NonNull String value) {
        // Writes both the key and the full serialized JSON value to the debug log.
        Logger.d("Save key: ", key, " ;Value: ", value);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and reports success to saveContacts and saveNickList.
        return editor.commit();
    }

    private String getString(@NonNull String key) {
        Logger.d("Get the saved data by key: ", key);
        // A missing key returns the empty string, which the loaders pass straight to JsonUtils.
        return preferences.getString(key, "");
    }

    public final boolean saveContacts(@NonNull List<ContactBean> contactList) {
        return saveString(contactKey, JsonUtils.toJson(contactList, ContactBean.class));
    }

    private List<ContactBean> loadContacts() {
        return JsonUtils.fromJsonList(getString(contactKey), ContactBean.class);
    }

    private boolean saveNickList(@NonNull List<NickBean> nickList) {
        return saveString(nickListKey, JsonUtils.toJson(nickList, NickBean.class));
    }

    private List<NickBean> loadNickList() {
        return JsonUtils.fromJsonList(getString(nickListKey), NickBean.class);
    }

    private static String loadNickListFile() {
        return ConfigFileStore.readAssetFile(nickListFile);
    }
}
