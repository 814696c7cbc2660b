/*
 * Every accessor fetches the preferences afresh through prefs(), so the file used follows the
 * environment suffix at that moment. Getters fall back to the given default, to null for
 * readString or to 0 for getInt. Each write, remove and clear returns the boolean from commit.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualerix.mobile.lib.LibInitializer;

/**
 * The key-value store behind PreferenceHelper: shared preferences named per environment, so that
 * daily, sandbox and release data stay apart. Writes are committed before they return.
 */
final class KeyValueStore {

    /**
     * %1$s is replaced by PreferenceHelper's environment suffix, giving one preferences file per
     * environment.
     */
    private static final String PREFS_NAME_FORMAT = "qualerix_kv%1$s";

    private static volatile KeyValueStore instance;

    static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore();
                }
            }
        }
        return instance;
    }

    private KeyValueStore() {
    }

    /**
     * Looked up on each call rather than cached, so switching the suffix redirects later reads and
     * writes. It needs LibInitializer to have an application.
     */
    private SharedPreferences prefs() {
        return LibInitializer.getInstance().getApplication().getSharedPreferences(
                String.format(PREFS_NAME_FORMAT, PreferenceHelper.getEnvSuffix()), Context.MODE_PRIVATE);
    }

    boolean putString(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    String readString(String key) {
        return prefs().getString(key, null);
    }

    String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    boolean putBoolean(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    boolean putInt(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    /**
     * An absent key and a stored 0 both give 0.
     */
    int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    boolean putLong(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    /**
     * contains is checked first so that an absent key yields defValue, which may be null, rather
     * than 0.
     */
    Long getLong(String key, Long defValue) {
        SharedPreferences prefs = prefs();
        return prefs.contains(key) ? Long.valueOf(prefs.getLong(key, 0L)) : defValue;
    }

    boolean putFloat(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    boolean remove(String key) {
        return prefs().edit().remove(key).commit();
    }

    /**
     * Clears only the current environment's file.
     */
    boolean clear() {
        return prefs().edit().clear().commit();
    }
}
