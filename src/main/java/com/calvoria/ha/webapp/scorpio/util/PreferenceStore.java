/*
 * Reads and writes Android SharedPreferences files in private mode through the context held by
 * CommonUtils, so CommonUtils.init must run first. Each getter returns a sentinel (null, -1, -1.0f
 * or false) for a null key, a missing key or, where caught, a stored value of another type. putAll
 * writes a map of mixed values in a single commit. It stores bitmaps as Base64 JPEG text and other
 * Serializable objects as Base64 Java serialization text, which getBitmap and getSerializable
 * decode back.
 */
package com.calvoria.ha.webapp.scorpio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;

public final class PreferenceStore {
    public static final String DEFAULT_PREFS_NAME = "LifeSmart";
    
    /**
     * Created eagerly; every method is static, so the instance carries no state.
     */
    private static PreferenceStore instance = new PreferenceStore();
    
    public static PreferenceStore getInstance() {
        return instance;
    }
    
    private static boolean contains(String prefsName, String key) {
        if (key == null) {
            return false;
        }
        // A null prefsName falls back to DEFAULT_PREFS_NAME in this method.
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName != null ? prefsName : DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }
    
    public static String getString(String prefsName, String key) {
        if (key == null) {
            return null;
        }
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key yields null.
        return prefs.getString(key, null);
    }
    
    public static int getInt(String prefsName, String key) {
        if (key == null) {
            return -1;
        }
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            // SharedPreferences throws ClassCastException when the key holds another type; it is
            // caught here so the caller gets -1, the same as for a missing key.
            return prefs.getInt(key, -1);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    
    public static long getLong(String prefsName, String key) {
        if (key == null) {
            return -1;
        }
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            return prefs.getLong(key, -1);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    
    public static float getFloat(String prefsName, String key) {
        if (key == null) {
            return -1.0f;
        }
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            return prefs.getFloat(key, -1.0f);
        } catch (Exception e) {
            e.printStackTrace();
            return -1.0f;
        }
    }
    
    private static boolean getBoolean(String prefsName, String key) {
        if (key == null) {
            return false;
        }
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName != null ? prefsName : DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        try {
            return prefs.getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    private static Bitmap getBitmap(String prefsName, String key) {
        if (key == null) {
            return null;
        }
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName != null ? prefsName : DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        // Expects text written by putAll's Bitmap branch. The empty default marks a missing key,
        // and decodeStream returns null when the bytes are not an image.
        String bitmapStr = prefs.getString(key, "");
        if (bitmapStr != null && !bitmapStr.isEmpty()) {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64.decode(bitmapStr.getBytes(), Base64.DEFAULT));
            return BitmapFactory.decodeStream(inputStream);
        }
        return null;
    }
    
    /**
     * 获取存储在Preference中的对象
     */
    private static Serializable getSerializable(String prefsName, String key) {
        if (key == null) {
            return null;
        }
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName != null ? prefsName : DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        String objStr = prefs.getString(key, "");
        if (objStr == null || objStr.length() == 0) {
            return null;
        }
        try {
            // Reverses putAll's Serializable branch. Bad Base64, an unknown class or any other
            // failure is printed and yields null.
            byte[] data = Base64.decode(objStr, Base64.DEFAULT);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            Object object  = in.readObject();
            return (Serializable) object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static void putAll(String prefsName, Map<String, Object> prefMap) {
        // An empty map writes nothing and skips the commit.
        if (prefMap.isEmpty()) {
            return;
        }
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefMap.keySet()) {
            Object value = prefMap.get(key);
            // Branch order matters: String and the boxed types are also Serializable, so they must
            // be matched before the Serializable branch, or they would be stored as serialized
            // blobs.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean)value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (float) value);
            } else if (value instanceof Double) {
                // A Double is narrowed to float, so 0.1 is stored as 0.1f and must be read back
                // with getFloat.
                editor.putFloat(key, ((Double)value).floatValue());
            } else if (value instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) value;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 80 is lossy, so the bitmap read back by getBitmap is not
                // identical to the one stored.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] bytes = baos.toByteArray();
                editor.putString(key, new String(Base64.encodeToString(bytes, Base64.DEFAULT)));
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Serializable) {
                String result = null;
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(baos);
                    out.writeObject(value);
                    out.close();
                    result = new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If serialization fails, this key is skipped and any previous value under it
                // remains.
                if (result != null) {
                    editor.putString(key, result);
                }
            } else if (value != null) {
                // Any other object is stored as its toString text. Null values are skipped, so an
                // existing entry is not removed.
                editor.putString(key, value.toString());
            }
        }
        // commit writes to disk synchronously, so the caller blocks until all the map's changes
        // are saved together.
        editor.commit();
    }
    
    private static void removeAll(String prefsName, HashSet<String> plist) {
        if (plist == null || plist.isEmpty()) {
            return;
        }
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName != null ? prefsName : DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // All listed keys are removed in one commit, so they disappear together.
        for (String str : plist) {
            editor.remove(str);
        }
        editor.commit();
    }
    
    private static void clear(String prefsName) {
        SharedPreferences prefs = CommonUtils.getAppContext().getSharedPreferences(prefsName != null ? prefsName : DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // clear empties the whole named file, not just the keys written by this class.
        editor.clear();
        editor.commit();
    }
}
