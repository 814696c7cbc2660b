/*
 * Keeps the app config in memory and splits its internal app list into a media list and an app
 * list, each sorted by ascending sequence. The lists are filled from preferences, or from a
 * bundled file when preferences are empty. Two asynchronous requests refresh them: a GET whose
 * callback updates the binder config, and a signed POST whose callback feeds distributeAppList.
 * Both requests share a two-minute throttle kept in the static lastRequestTime.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import android.net.Uri;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.cloudservices.http.CloudResponseHandler;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.mobile.bean.AppConfigBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.BinderConfig;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;
import com.qualerix.mobile.lib.xbase.storage.ConfigCache;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AppConfigManager {
    /**
     * APP配置请求地址
     */
    private static final String APP_CONFIG_PATH = "/conf/app_config";
    private static final String CONFIG_VERSION_KEY = "configVersion";

    /**
     * These are switch indices: media maps to NO_CATEGORY_INDEX + 1, which is 0, app maps to 1,
     * and any other category stays at -1.
     */
    private static final int APP_CATEGORY_INDEX = 1;
    private static final int NO_CATEGORY_INDEX = -1;

    private static final String CATEGORY_MEDIA = "media";
    private static final String CATEGORY_APP = "app";

    /**
     * 请求时间间隔
     */
    private static final int REQUEST_INTERVAL_MS = 2 * 60 * 1000;

    private static volatile AppConfigManager instance = null;

    /**
     * Package-private because AppConfigUpdateTask sets its binder config from the executor thread.
     */
    AppConfigBean appConfig = new AppConfigBean();

    /**
     * Both lists start empty. distributeAppList replaces them only with non-empty results, and the
     * getters return them by reference.
     */
    private List<InternalAppBean> mediaList = new ArrayList<>();
    private List<InternalAppBean> appList = new ArrayList<>();

    /**
     * Holds the time in ms of the last request that canRequestNow allowed. It starts at 0, so the
     * first check passes because the current time is far above 120000.
     */
    static AtomicLong lastRequestTime = new AtomicLong();

    /**
     * Get the single class instance.
     *
     * @return The class instance.
     */
    static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    private AppConfigManager() {
    }

    private void refreshAppList() {
        if (appConfig == null) {
            appConfig = new AppConfigBean();
        }
        List<InternalAppBean> cacheList = PreferenceHelper.getConfigStore().getInternalApps();
        if (CollectionUtils.isEmpty(cacheList)) {
            PreferenceHelper.getConfigStore();
            cacheList = ConfigCache.loadInternalAppsFromFile();
        }
        // This is set even when both sources are empty, because distributeAppList returns early on
        // an empty list and would skip it.
        appConfig.setInternalAppList(cacheList);
        distributeAppList(cacheList);

        // Runs after the cached lists are in place, so callers see cached data until the responses
        // arrive.
        requestConfigFromServer();
    }

    private void requestConfigFromServer() {
        if (!canRequestNow()) {
            Logger.d("The config Request time too short, so can't do it.");
            return;
        }
        Logger.d("Start to update the config for service.");
        // get the app config
        GetRequest getRequest = HttpClient.get();
        ConfigAccess.getInstance();
        getRequest.url(EnvConfig.getAppServiceUrl() + APP_CONFIG_PATH)
                .param(CONFIG_VERSION_KEY, "1.3.2").build()
                .enqueue(AppConfigBean.class, new AppConfigCallback(this));
        // get the media data
        requestAppListFromService();
    }

    private void requestAppListFromService() {
        // Builds a JSON body with intent confList plus the common parameters. sign() is applied to
        // the built request before it is turned into a string.
        String requestPayload = new CloudRequestHelper.Builder()
                .setIntent("confList")
                .addCommonParams().build().sign().toJsonStr();

        Logger.d("getAppListFromService request Json= " + requestPayload);
        BodyRequest bodyRequest = HttpClient.post();
        ConfigAccess.getInstance();
        // The type token carries List<InternalAppBean>, so the response is parsed into a list for
        // InternalAppListCallback.
        bodyRequest.url(EnvConfig.getHomeSuggestDataUrl())
                .param(CONFIG_VERSION_KEY, "1.3.1")
                .jsonBody(requestPayload).build().enqueue(new InternalAppListTypeToken(this)
                .getType(), new InternalAppListCallback(this));
    }

    /**
     * 获取媒体分类列表
     *
     * @return 媒体分类列表
     */
    public final List<InternalAppBean> getMediaList() {
        Logger.i("Get the Media List.");
        // Refills from preferences only, with no file fallback, and starts a throttled refresh.
        // The returned list may still be empty, because the requests finish later.
        if (CollectionUtils.isEmpty(mediaList)) {
            List<InternalAppBean> cacheList = PreferenceHelper.getConfigStore().getInternalApps();
            distributeAppList(cacheList);

            requestConfigFromServer();
        }
        return mediaList;
    }

    public List<InternalAppBean> getAppList() {
        Logger.i("Get the Media List.");
        if (CollectionUtils.isEmpty(appList)) {
            List<InternalAppBean> cacheList = PreferenceHelper.getConfigStore().getInternalApps();
            distributeAppList(cacheList);

            requestConfigFromServer();
        }
        return appList;
    }

    private BinderConfig getBinderConfig() {
        return appConfig.getBinderConfig();
    }

    void distributeAppList(List<InternalAppBean> internalApps) {
        if (CollectionUtils.isEmpty(internalApps)) {
            return;
        }
        PreferenceHelper.getConfigStore().saveInternalApps(internalApps);
        appConfig.setInternalAppList(internalApps);

        List<InternalAppBean> medias = new ArrayList<>();
        List<InternalAppBean> apps = new ArrayList<>();
        for (InternalAppBean internalApp : internalApps) {
            int index = NO_CATEGORY_INDEX;
            // Switching on the category string throws NullPointerException when the category is
            // null.
            switch (internalApp.getCategory()) {
                case CATEGORY_MEDIA:
                    index = NO_CATEGORY_INDEX + 1;
                    break;
                case CATEGORY_APP:
                    index = APP_CATEGORY_INDEX;
                    break;
                default:
                    break;
            }
            // Unknown categories keep index -1 and fall to default, so they join the app list just
            // as app entries do. Only media entries register a host.
            switch (index) {
                // 将内置的分支列表分类
                case NO_CATEGORY_INDEX + 1:
                    // 注册媒体域名
                    registerMediaHost(internalApp);
                    medias.add(internalApp);
                    break;
                case APP_CATEGORY_INDEX:
                default:
                    apps.add(internalApp);
                    break;
            }
        }

        // 排序
        if (CollectionUtils.isNotEmpty(apps)) {
            // A split that yields no apps keeps the previous appList instead of clearing it.
            // Example: sequences 3, 1, 2 sort to 1, 2, 3.
            if (!CollectionUtils.isEmpty(apps)) {
                Collections.sort(apps, new AppSequenceComparator(this));
            }
            this.appList = apps;
        }

        // 排序
        if (CollectionUtils.isNotEmpty(medias)) {
            if (!CollectionUtils.isEmpty(medias)) {
                Collections.sort(medias, new MediaSequenceComparator(this));
            }
            this.mediaList = medias;
        }
    }

    private static void registerMediaHost(InternalAppBean appBean) {
        Uri uri = Uri.parse(appBean.getRequestUrl());
        String host = uri.getHost();
        Logger.i("get media request host: " + host + ", request version: "
                + appBean.getRequestVersion());
        LibInitializer.getInstance();
        LibInitializer.addHttpInterceptor(new CloudResponseHandler(host));
    }

    /**
     * 最近两次请求间隔大于两分钟才能请求网络
     *
     * @return 是否可以请求网络
     */
    private static synchronized boolean canRequestNow() {
        // The gap must exceed 120000 ms, so exactly two minutes is refused. Example: with last
        // 1000000 and now 1100000 the gap is 100000, which is refused. With now 1121000 the gap is
        // 121000, which is allowed and stored.
        Long requestTime = System.currentTimeMillis();
        Long preRequestTime = lastRequestTime.get();
        Logger.d("The requestTime: " + requestTime + " ;PreRequestTime: " + preRequestTime);
        boolean isCanRequest;
        if (requestTime - preRequestTime <= REQUEST_INTERVAL_MS) {
            isCanRequest = false;
        } else {
            // The new time is stored inside the synchronized method, so a second caller in the
            // same window sees it and is refused.
            lastRequestTime.set(requestTime);
            isCanRequest = true;
        }
        Logger.d("This is can request network?  " + isCanRequest);
        return isCanRequest;
    }

}
