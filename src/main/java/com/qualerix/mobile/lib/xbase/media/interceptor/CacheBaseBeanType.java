/*
 * Gson TypeToken capturing CacheBaseBean so MediaCacheInterceptor can parse request tag JSON; it
 * holds that interceptor as owner.
 */
package com.qualerix.mobile.lib.xbase.media.interceptor;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.xbase.httpcache.CacheBaseBean;

final class CacheBaseBeanType extends TypeToken<CacheBaseBean> {
    final MediaCacheInterceptor owner;

    CacheBaseBeanType(MediaCacheInterceptor owner) {
        super();
        this.owner = owner;
    }
}
