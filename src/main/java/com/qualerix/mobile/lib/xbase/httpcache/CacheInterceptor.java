/*
 * Abstract OkHttp interceptor that hands every request to a subclass's requestNetwork and gives it
 * helpers for a disk cache kept by CacheManager. getCacheResponse looks up an entry by URL plus
 * interface name. When the entry is at most ten minutes old, it builds a synthetic 200 response
 * from the stored text; otherwise it returns null. saveCache stores response text with the current
 * time under a key that goes through the same toCacheKey conversion, so both must start from the
 * same raw key.
 */
package com.qualerix.mobile.lib.xbase.httpcache;

import android.content.Context;

import com.qualerix.mobile.lib.base.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求数据的拦截器，获取数据的时候，先尝试从本地拿，如果本地的数据过了有效期，就从网络重新拿数据，并且缓存到本地，
 * 否则就返回本地缓存的数据
 */
public abstract class CacheInterceptor<T> implements Interceptor{

    /**
     * Passed to CacheManager.getInstance on every lookup and every save.
     */
    private Context context;

    /**
     * 缓存的有效期：10分钟
     */
    private static final int CACHE_VALID_MILLIS = 10 * 60 * 1000;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.d("CacheInterceptor intercept is called");
        // No caching happens here; the subclass decides whether to use getCacheResponse and
        // saveCache.
        return requestNetwork(chain);
    }

    /**
     * 尝试从缓存中得到数据，如果缓存中存在数据且有效就返回，否则网络请求
     *
     * @param chain
     * @return response
     */
    public abstract Response requestNetwork(Chain chain) throws IOException;

    /**
     * 尝试从本地缓存中去请求数据
     *
     * @param request
     * @param interfaceName
     * @return
     */
    protected final Response getCacheResponse(Request request, String interfaceName) {
        Logger.i("--> Try to Get Cache Response <--");
        Response response = null;
        String url = request.url().url().toString();
        // The raw key is the full request URL, query included, with interfaceName appended
        // directly and no separator; saveCache must be given the same concatenation to hit this
        // entry.
        String key = url + interfaceName;
        Logger.d("getCacheResponse key = " + key);
        key = CacheManager.toCacheKey(key);
        CacheValueBean cacheValueBean = CacheManager.getInstance(context).get(key);
        if(null != cacheValueBean) {
            //当前时间减去保存时间, 是否大于缓存的合法时间
            if (isCacheValid(cacheValueBean.getSaveTime())) {
                //返回缓存
                response = withCacheData(request, cacheValueBean.getResponseStr());
                Logger.i("🎉🎉🎉<-- Get Cache Success, code = " + response.code()+", message =  "+ response.message()+", url =  "+url);
                return response;
            }
        }

        Logger.i("💔💔💔 the cache is null or saveTime is invalid, so request the newest data from server 💔💔💔");
        // Reaching this point means the entry is missing or expired, and response is still null.
        return response;

    }

    /**
     * 将网络请求得到的数据保存到本地
     *
     * @param key
     * @param responseStr
     */
    protected final void saveCache(String key, String responseStr) {
        // The save time is taken here, so the ten-minute window starts when the entry is saved,
        // not when the server answered.
        CacheValueBean cacheValueBean = new CacheValueBean(responseStr, System.currentTimeMillis());
        Logger.d("saveCache key = " +key);
        key = CacheManager.toCacheKey(key);
        CacheManager.getInstance(context).put(key,cacheValueBean);
    }

    /**
     * 返回缓存的数据
     *
     * @param request
     * @param cacheData
     * @return
     */
    private static Response withCacheData(Request request, String cacheData) {
        // Status 200, no content type and HTTP/1.0 are fixed values; the message "from disk cache"
        // marks where this response came from.
        return new Response.Builder()
            .code(200)
            .body(ResponseBody.create(null, cacheData))
            .request(request)
            .message("from disk cache")
            .protocol(Protocol.HTTP_1_0)
            .build();
    }

    /**
     * 返回服务器的数据
     *
     * @param response
     * @param responseBody
     * @return
     */
    private static Response withServerData(Response response, String responseBody) {
        ResponseBody body = response.body();
        return new Response.Builder()
            .code(response.code())
            .body(ResponseBody.create(body == null ? null : body.contentType(), responseBody))
            .request(response.request())
            .message(response.message()+", from server data")
            .protocol(response.protocol())
            .build();
    }

    /**
     * 判断缓存有效性
     *
     * @param saveTimeMillis
     * @return
     */
    private static boolean isCacheValid(long saveTimeMillis) {
        // A gap of exactly 600000 ms is still valid, while 600001 ms is not; a save time in the
        // future gives a negative gap and counts as valid.
        long distanceTime = System.currentTimeMillis() - saveTimeMillis;
        if (distanceTime > CACHE_VALID_MILLIS) {
            Logger.d("saveTime is out of cache valid interval");
            return false;
        } else {
            Logger.d("saveTime is not out of cache valid interval");
            return true;
        }
    }

}
