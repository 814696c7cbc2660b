/*
 * Builds signed cloud requests and posts them asynchronously to the home-suggestion URL taken from
 * EnvConfig. One request fetches the home data and the other fetches a list of extra media apps.
 * The helper is a lazily created singleton, and both fetch methods are private. The home request
 * also attaches a cache descriptor built from a separate unsigned request with the same intent and
 * config version. The more-media request attaches no cache and hands its parsed list to
 * MoreMediaCallback, which reports an empty list as a failure.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaAllInHomeData;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.httpcache.CacheBaseBean;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMoreMediaCallBack;

public class MediaAllInHelper {

    private static volatile MediaAllInHelper instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that both saw null from
     * each creating one.
     */
    public static MediaAllInHelper getInstance() {
        if (null == instance) {
            synchronized (MediaAllInHelper.class) {
                if (null == instance) {
                    instance = new MediaAllInHelper();
                }
            }
        }
        return instance;
    }

    private MediaAllInHelper() {
    }


    /*
    首页数据拉取 Http
     */
    private static void fetchAllInHome(@NonNull final HttpCallback<MediaAllInHomeData> callBack) {
        // The signed body includes the common params, but the cache descriptor below is built from
        // a request without common params and without signing, so it does not depend on either.
        final String requestJson = new CloudRequestHelper.Builder()
                .setIntent("allIn")
                .addCommonParams()
                .addBusinessParam("configVersion", "3.0.0")
                .build().sign().toJsonStr();

        Logger.d("RKMediaAllInHelper getAllInHomeData requestJson=" + requestJson);

        String cacheJson = new CacheBaseBean.Builder().isCache(true).type("media")
                .params(new CloudRequestHelper.Builder()
                        .setIntent("allIn")
                        .addBusinessParam("configVersion", "3.0.0")
                        .build().toString()).build().toJsonStr();

        BodyRequest request = HttpClient.post();
        ConfigAccess.getInstance();
        // Version 3.0.0 appears both as a URL param and as the configVersion business param of the
        // body and cache key, so a version change must touch all of them together.
        request.url(EnvConfig.getHomeSuggestDataUrl())
                .param("version", "3.0.0")
                .setJson(requestJson)
                .cache(cacheJson)
                .build()
                .async()
                .execute(MediaAllInHomeData.class, callBack);
    }

    /*
    获取更多数据
     */
    private void fetchMoreMedia(@NonNull final IGetMoreMediaCallBack callBack) {

        // Uses the same builder chain as the home request but with intent confMore, and no cache
        // descriptor is attached to this request.
        String requestJson = new CloudRequestHelper.Builder()
                .setIntent("confMore")
                .addCommonParams()
                .addBusinessParam("configVersion", "3.0.0")
                .build().sign().toJsonStr();

        Logger.d("RKMediaAllInHelper getMoreMediaList requestJson=" + requestJson);

        BodyRequest request = HttpClient.post();
        ConfigAccess.getInstance();
        request.url(EnvConfig.getHomeSuggestDataUrl())
                .param("version", "3.0.0")
                .setJson(requestJson)
                .build()
                .async()
                .executeWithType(new InternalAppListType(this).getType(), new MoreMediaCallback(this, callBack));
    }
}
