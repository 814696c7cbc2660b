/*
 * Decides per request whether media data comes from a local cache, driven by JSON kept in the
 * request tag. requestNetwork parses the tag into a CacheBaseBean and lets anything not marked as
 * a cached media request go straight to the network. handleCachedRequest then returns a stored
 * response when the inherited getCacheResponse yields one. Otherwise it calls the network, saves a
 * successful body under the URL plus params, and returns a rebuilt response. If that path throws,
 * it looks in the cache again and, with nothing there, proceeds once more.
 */
package com.qualerix.mobile.lib.xbase.media.interceptor;

import android.content.Context;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.httpcache.CacheBaseBean;
import com.qualerix.mobile.lib.xbase.httpcache.CacheInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MediaCacheInterceptor extends CacheInterceptor<CacheBaseBean> {

    public MediaCacheInterceptor(Context context) {
        super(context);
    }

    /**
     * 拦截请求，根据tag中的CacheBaseBean判断本次请求是否走媒体缓存
     *
     * @param chain Interceptor.Chain 拦截器链
     * @return response
     * @throws IOException IOException
     */
    @Override
    public final Response requestNetwork(Interceptor.Chain chain) throws IOException {
        // 取到当前的request
        Request request = chain.request();
        Logger.d("request tag = " + request.tag());

        // 判断当前请求是否需要缓存，通过Request的tag标签里的isCache字段来判断
        boolean isCache = request.tag().toString().contains("isCache");
        // This is only a substring test on the tag text, so any tag whose toString lacks "isCache"
        // skips JSON parsing entirely; a tag that mentions isCache but sets it false still passes
        // here and is stopped by the isCache() check below.
        if (!isCache) {
            Logger.d("this request don't contains isCache, so do nothing");
            return chain.proceed(request);
        }
        // 取出当前请求的CacheBaseBean类，做状态判断
        CacheBaseBean baseBean = (CacheBaseBean) JsonUtils.fromJson(request.tag().toString(), new CacheBaseBeanType(MediaCacheInterceptor.this).getType());
        if (null == baseBean) {
            Logger.d("this request cacheBean is null, so do nothing");
            return chain.proceed(request);
        }

        if (!baseBean.isCache()) {
            Logger.d("this request's tag is not cache, so don't deal");
            return chain.proceed(request);
        }
        // Only the exact string "media" takes the cache path; a null type or "Media" passes
        // through, and calling equals on the literal means a null type never throws here.
        if (!"media".equals(baseBean.getType())) {
            Logger.d("this request's cache type is not media, so don't deal");
            return chain.proceed(request);
        }

        // Reached only when the tag parsed, isCache() is true and the type is media.
        return handleCachedRequest(chain, request, baseBean);
    }


    /**
     * Cache first: a hit never touches the network. On a miss the network response is used; only a
     * 2xx response is saved, and its body only when one exists. Any exception in that path
     * switches to a second cache lookup.
     */
    private Response handleCachedRequest(Interceptor.Chain chain, Request request, CacheBaseBean baseBean) throws IOException {
        Logger.i("\uD83D\uDC37 this request's tag is cache, so check this request's cache data \uD83D\uDC37");

        // 根据请求和参数获取缓存
        Response cacheResponse = getCacheResponse(request, baseBean.getParams());
        if (null != cacheResponse) {
            Logger.i("\uD83D\uDC36 the cacheResponse is not null as well as saveTime is valid, so return cacheResponse directly \uD83D\uDC36");
            return cacheResponse;
        } else {
            Logger.i("\uD83D\uDC36 the cacheResponse is null, so it's the first request or the data has changed that need to update \uD83D\uDC36");
        }

        // Full URL text, query included, forms the first part of the cache key used by saveCache.
        String requestUrl = request.url().url().toString();

        try {
            Response response = chain.proceed(request);
            // 只有请求成功时才缓存并返回服务器数据
            if (response.isSuccessful()) {
                // body.string()只能读取一次，所以要读取一次存下
                String data = null;
                ResponseBody body = response.body();
                if (null != body) {
                    // string() drains the network body, so the saved text is wrapped in a new
                    // ResponseBody below rather than returning response itself.
                    data = response.body().string();

                    //保存请求网络的结果，缓存的key拼接了接口的参数，避免不同参数的缓存互相覆盖
                    Logger.d("MobileCacheInterceptor start to save the response data");
                    saveCache(requestUrl + baseBean.getParams(), data);
                    Logger.i("\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89--> " + "Save Cache" + ":" + requestUrl + " :Success <--\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89");
                }
                // 这里做一个判断，如果当前的数据为null，我们在这里设置为“”，不设置的话，程序会在之后抛出空指针异常
                if (null == data) {
                    data = "";
                }

                // body() is read again only for its content type; a null body gives a null media
                // type, and ResponseBody.create then wraps the empty string set above.
                ResponseBody responseBody = response.body();
                // 这里构建一个新的Response嵌套上最新的数据，返回
                return new Response.Builder()
                        .code(response.code())
                        .body(ResponseBody.create(null == responseBody ? null : responseBody.contentType(), data))
                        .request(response.request())
                        .message(response.message() + ", from server data")
                        .protocol(response.protocol())
                        .build();
            } else {
                // A non-successful response is not cached; it is returned as is.
                return response;
            }
        } catch (Exception e) {
            // Catches any Exception from the network call, the body read or saveCache, so even a
            // failure after a successful response ends in this cache fallback.
            Logger.d("\uD83D\uDC94 MobileCacheInterceptor exception = " + e);
            e.printStackTrace();
            // 读取缓存
            cacheResponse = getCacheResponse(request, baseBean.getParams());
            if (null == cacheResponse) {
                Logger.d("\uD83D\uDC94 the request cache is null, so do nothing \uD83D\uDC94 ");
                // With no cache the request is sent a second time, and whatever that call throws
                // reaches the caller.
                return chain.proceed(request);
            } else {
                Logger.i("\uD83D\uDC37 the request cache is not null, so return cache response \uD83D\uDC37");
                return cacheResponse;
            }
        }
    }
}
