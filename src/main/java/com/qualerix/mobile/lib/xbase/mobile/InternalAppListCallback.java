/*
 * Handles the signed POST that returns the internal app list. A non-empty list goes to
 * AppConfigManager.distributeAppList, which saves, splits and sorts it. An empty list or a failure
 * leaves the current lists as they are.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.List;

final class InternalAppListCallback implements HttpCallback<List<InternalAppBean>> {

    final AppConfigManager owner;

    InternalAppListCallback(AppConfigManager owner) {
        this.owner = owner;
    }

    private void handleAppList(List<InternalAppBean> internalAppBeans) {
        Logger.i("Get the config Media List  data succeed=" + internalAppBeans);
        if (CollectionUtils.isEmpty(internalAppBeans)) {
            return;
        }
        owner.distributeAppList(internalAppBeans);
    }

    @Override
    public final void onSucceed(List<InternalAppBean> internalAppBeans) {
        Logger.i("Get the config Media List  data succeed=" + internalAppBeans);
        if (CollectionUtils.isEmpty(internalAppBeans)) {
            return;
        }
        owner.distributeAppList(internalAppBeans);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        // Only logs. This failure on its own does not reset lastRequestTime, so the next attempt
        // still waits out the two-minute throttle.
        Logger.e("ErrorCode: " + errorCode + " ;ErrorMag: " + errorMsg);
    }
}
