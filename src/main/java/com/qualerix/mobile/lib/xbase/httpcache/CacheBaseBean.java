/*
 * Describes a request for the HTTP cache with three values: a flag for whether to cache, a params
 * string and a type tag from HttpCacheType. It can be filled by the setters or by the nested
 * Builder. toJsonStr serializes the whole bean to JSON and logs it.
 */
package com.qualerix.mobile.lib.xbase.httpcache;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.BaseBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求数据的描述对象，相应的有一个内部类 Builder，可以采用建造者模式创建对象。
 */
public class CacheBaseBean extends BaseBean {

    /**
     * SOURCE retention keeps the annotation out of the class file, so it only documents the
     * allowed type strings for readers and tools and checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HttpCacheType {
        /**
         * 从 RAPI 域名请求的数据 类型
         */
        String RAPI = "rapi";

        /**
         * 从 MOBILE 域名请求的数据 类型
         */
        String MOBILE = "mobile";

        /**
         * 从 MEDIA 域名请求的数据 类型
         */
        String MEDIA = "media";
    }

    /**
     * 是否需要缓存
     */
    public boolean isCache;
    /**
     * 请求的参数
     */
    public String params;
    /**
     * 请求的 type
     */
    public String type;

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setType(@HttpCacheType String type) {
        this.type = type;
    }

    @HttpCacheType
    public String getType() {
        return type;
    }

    public boolean isCache() {
        return isCache;
    }

    public String getParams() {
        return params;
    }

    /**
     * Serializes this bean via JsonUtils and logs the string before returning it.
     */
    public String toJsonStr() {
        String cacheBeanStr = JsonUtils.toJson(this);
        Logger.d("CacheBean = " + cacheBeanStr);
        return cacheBeanStr;
    }

    public static class Builder {

        private CacheBaseBean cacheBaseBean;

        public Builder() {
            cacheBaseBean = new CacheBaseBean();
        }

        public Builder isCache(boolean isCache) {
            cacheBaseBean.isCache = isCache;
            return this;
        }

        public Builder type(@HttpCacheType String type) {
            cacheBaseBean.type = type;
            return this;
        }

        public Builder params(String params) {
            cacheBaseBean.params = params;
            return this;
        }

        /**
         * Returns the same instance on every call, so using a Builder setter after build also
         * changes beans that were already returned.
         */
        public CacheBaseBean build() {
            return cacheBaseBean;
        }
    }
}
