/*
 * Runnable that serializes a CacheValueBean to JSON and writes it under the given key through
 * CacheManager.writeCache; its three fields are set once at construction.
 */
package com.qualerix.mobile.lib.xbase.httpcache;

import com.qualerix.mobile.lib.base.misc.JsonUtils;

final class CacheSaveTask implements Runnable{
    final CacheManager cache;
    final CacheValueBean value;
    final String key;

    CacheSaveTask(CacheManager cache, CacheValueBean value, String key) {
        this.cache = cache;
        this.value = value;
        this.key = key;
    }

    @Override
    public final void run() {
        String json = JsonUtils.toJson(value, CacheValueBean.class);
        CacheManager.writeCache(cache, key, json);
    }
}
