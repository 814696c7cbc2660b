/*
 * Supplies binder brief and detail info for device types from a memory cache backed by preferences
 * and a bundled file, then asks the app service for fresh data. Each request method first fills
 * the cache, then sends an authenticated GET. Its callback stores a good response and reports
 * either that response or the cached value to the listener. The FromServer variants skip the cache
 * step, so their fallback is whatever is already in memory.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.mobile.bean.BinderBriefInfoBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.BinderDetailInfoBean;
import com.qualerix.mobile.lib.xbase.mobile.callback.IGetBinderBriefInfoCallback;
import com.qualerix.mobile.lib.xbase.mobile.callback.IGetBinderDetailInfoCallback;
import com.qualerix.mobile.lib.xbase.storage.ConfigCache;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.util.List;

public final class BinderConfigHelper {

    /**
     * Creation is locked on AppConfigManager.class, the same monitor that AppConfigManager's
     * getInstance uses.
     */
    private static volatile BinderConfigHelper instance = null;

    /* package */  BinderDetailInfoBean detailInfo;
    /* package */  List<BinderBriefInfoBean> briefInfoList;

    /**
     * Get the single class instance.
     *
     * @return The class instance.
     */
    static BinderConfigHelper getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new BinderConfigHelper();
                }
            }
        }
        return instance;
    }

    private void requestBriefInfo(IGetBinderBriefInfoCallback callback) {
        // The fallback order is memory, then preferences, then the bundled file. The network
        // request is sent whatever the cache held.
        if (CollectionUtils.isEmpty(briefInfoList)) {
            briefInfoList = PreferenceHelper.getConfigStore().getBinderBrief();
        }
        Logger.d("cache binderBriefInfoList = " + briefInfoList);

        if (CollectionUtils.isEmpty(briefInfoList)) {
            PreferenceHelper.getConfigStore();
            briefInfoList = ConfigCache.loadBinderBriefFromFile();
        }
        Logger.d(" default binderBriefInfoList = " + briefInfoList);

        // This is sent even when the cache is warm, and the listener hears back only through
        // BinderBriefInfoCallback.
        GetRequest getRequest = HttpClient.get();
        ConfigAccess.getInstance();
        getRequest
                .url(EnvConfig.getAppServiceUrl() + MobileConstant.BinderApi.BINDER_BRIEF_INFO_API)
                .withAuth().build().enqueue(BinderBriefInfoBean.class,
                new BinderBriefInfoCallback(this, callback));
    }

    private void requestBriefInfoFromServer(IGetBinderBriefInfoCallback callback) {
        GetRequest getRequest = HttpClient.get();
        ConfigAccess.getInstance();
        getRequest
                .url(EnvConfig.getAppServiceUrl() + MobileConstant.BinderApi.BINDER_BRIEF_INFO_API)
                .withAuth().build().enqueue(BinderBriefInfoBean.class,
                new BinderBriefInfoCallback(this, callback));
    }

    /**
     * Static so the callback can call it without the instance. It writes only to preferences, not
     * to the in-memory list.
     */
    static void saveBriefInfoList(List<BinderBriefInfoBean> briefInfoList) {
        PreferenceHelper.getConfigStore().saveBinderBrief(briefInfoList);
    }

    private void requestDetailInfo(String deviceTypeId, String bindType,
                                   IGetBinderDetailInfoCallback callback) {
        // The cache holds one device type, and a deviceTypeId that differs from the cached device
        // type name triggers a reload. Example: with a cache for type A, a request for B reads B
        // from preferences.
        if (detailInfo == null || !detailInfo.getDeviceTypeName().equals(deviceTypeId)) {
            detailInfo = PreferenceHelper.getConfigStore().getBinderDetail(deviceTypeId);
        }
        Logger.d("cache binderDetailInfoBean = " + detailInfo);

        // If the entry is still missing, or still for another type after preferences, the bundled
        // file for this id is tried.
        if ((detailInfo == null) || !detailInfo.getDeviceTypeName().equals(deviceTypeId)) {
            PreferenceHelper.getConfigStore();
            detailInfo = ConfigCache.loadBinderDetailFromFile(deviceTypeId);
        }
        Logger.d("default binderDetailInfoBean = " + detailInfo);

        GetRequest getRequest = HttpClient.get();
        ConfigAccess.getInstance();
        // deviceTypeId is sent as the deviceTypeName parameter. The callback keeps the id, so a
        // response is saved under the id it was requested for.
        getRequest
                .url(EnvConfig.getAppServiceUrl() + MobileConstant.BinderApi.BINDER_DETAIL_INFO_API)
                .param(MobileConstant.BinderKey.DEVICE_TYPE_NAME, deviceTypeId)
                .param(MobileConstant.BinderKey.BIND_TYPE, bindType)
                .withAuth().build().enqueue(BinderDetailInfoBean.class,
                new BinderDetailInfoCallback(this, callback, deviceTypeId));
    }

    private void requestDetailInfoFromServer(String deviceTypeId, String bindType,
                                             IGetBinderDetailInfoCallback callback) {
        GetRequest getRequest = HttpClient.get();
        ConfigAccess.getInstance();
        getRequest
                .url(EnvConfig.getAppServiceUrl() + MobileConstant.BinderApi.BINDER_DETAIL_INFO_API)
                .param(MobileConstant.BinderKey.DEVICE_TYPE_NAME, deviceTypeId)
                .param(MobileConstant.BinderKey.BIND_TYPE, bindType)
                .withAuth().build().enqueue(BinderDetailInfoBean.class,
                new BinderDetailInfoCallback(this, callback, deviceTypeId));
    }

    /**
     * Writes to preferences under deviceTypeId, then replaces the single in-memory entry, so the
     * next requestDetailInfo for the same id skips the reload.
     */
    void saveDetailInfo(String deviceTypeId, BinderDetailInfoBean detailInfo) {
        PreferenceHelper.getConfigStore().saveBinderDetail(deviceTypeId, detailInfo);
        this.detailInfo = detailInfo;
    }

    private BinderDetailInfoBean getDetailInfo() {
        return detailInfo;
    }

}
