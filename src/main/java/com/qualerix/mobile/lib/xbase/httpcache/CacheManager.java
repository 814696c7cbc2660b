/*
 * Gives the process one lazily created cache over a 10 MB DiskCache. Reads run on the caller's
 * thread and turn the stored JSON into a CacheValueBean. put only queues a CacheSaveTask on
 * TaskExecutor, while writeCache is the static path that stores an already serialised string. If
 * the disk cache fails to open, reads return null and writes are dropped.
 */
package com.qualerix.mobile.lib.xbase.httpcache;

import android.content.Context;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MD5Utils;

import java.io.File;
import java.io.IOException;

/**
 * The HTTP response cache of the interceptors: values kept as JSON in a DiskCache under the app's
 * cache directory; writes go to a background thread.
 */
public class CacheManager {

    private static final String DIR_NAME = "http-cache";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, which DiskCache counts as UTF-8 bytes of the stored
     * JSON.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private static volatile CacheManager instance;

    private DiskCache diskCache;

    /**
     * On failure diskCache stays null, and the null checks in get and writeCache make the manager
     * behave as an empty cache.
     */
    private CacheManager(Context context) {
        try {
            diskCache = DiskCache.open(new File(context.getCacheDir(), DIR_NAME), MAX_SIZE);
        } catch (IOException e) {
            Logger.e("The http cache can't be opened: " + e);
        }
    }

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is used, and
     * it is reduced to the application context.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Keys are stored as file names, so any key becomes its MD5. */
    public static String toCacheKey(String key) {
        return MD5Utils.getMD5String(key);
    }

    /**
     * The key reaches DiskCache unchanged and names a file there, so callers pass toCacheKey's
     * result.
     */
    public CacheValueBean get(String key) {
        if (diskCache == null) {
            return null;
        }
        String json = diskCache.get(key);
        return json == null ? null : JsonUtils.fromJson(json, CacheValueBean.class);
    }

    /**
     * Returns before the write happens, so a get right after this may still miss the value.
     */
    public void put(String key, CacheValueBean value) {
        TaskExecutor.getInstance().execute(new CacheSaveTask(this, value, key));
    }

    static void writeCache(CacheManager cache, String key, String json) {
        if (cache.diskCache == null) {
            return;
        }
        try {
            cache.diskCache.put(key, json);
        } catch (IOException e) {
            Logger.e("The http cache can't be written: " + e);
        }
    }
}
