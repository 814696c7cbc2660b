/*
 * Fetches the latest app version info for Android from the app service and keeps it in memory for
 * getUpdateInfo. The request is asynchronous, and UpdateInfoCallback writes updateInfo when the
 * response arrives. Reads made before that get an empty bean.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.mobile.bean.UpdateInfoBean;

public class UpdateInfoManager {

    /**
     * APP升级信息查询接口
     */
    private static final String LATEST_INFO_PATH = "/conf/app_version_info/latest";

    private static final String DEVICE_TYPE_KEY = "deviceType";
    private static final String DEVICE_TYPE_ANDROID = "android";

    private static volatile UpdateInfoManager instance = null;

    /**
     * Package-private so UpdateInfoCallback can set it. It stays null until the first successful
     * response.
     */
    UpdateInfoBean updateInfo;

    /**
     * Get the single class instance.
     *
     * @return The class instance.
     */
    static UpdateInfoManager getInstance() {
        if (instance == null) {
            synchronized (UpdateInfoManager.class) {
                if (instance == null) {
                    instance = new UpdateInfoManager();
                }
            }
        }
        return instance;
    }

    private UpdateInfoManager() {

    }

    private UpdateInfoBean getUpdateInfo() {

        if (updateInfo != null) {
            return updateInfo;
        }
        // Returns a new empty bean each time, so this method never returns null.
        return new UpdateInfoBean();
    }

    private void requestLatestUpdateInfo() {
        GetRequest getRequest = HttpClient.get();
        ConfigAccess.getInstance();
        // Sent without withAuth, unlike the binder requests.
        getRequest
                .url(EnvConfig.getAppServiceUrl() + LATEST_INFO_PATH)
                .param(DEVICE_TYPE_KEY, DEVICE_TYPE_ANDROID)
                .build().enqueue(UpdateInfoBean.class, new UpdateInfoCallback(this));
    }

}
