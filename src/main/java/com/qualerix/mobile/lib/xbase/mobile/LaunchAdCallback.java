/*
 * Decides what to do with the latest launch ad the server returns for
 * LaunchAdManager.requestLaunchAd, and only logs on failure, which leaves the saved ad as it was.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.LaunchAdBean;

final class LaunchAdCallback implements HttpCallback{

    final LaunchAdManager manager;

    LaunchAdCallback(LaunchAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSucceed(Object o) {
        LaunchAdBean launchAdBean = (LaunchAdBean) o;
        // An ad is acted on only if it is non-null, has a non-empty image URL and is active.
        // Anything else, including a null body, clears the saved ad keys.
        if(launchAdBean!=null && !TextUtils.isEmpty(launchAdBean.getImageUrl()) && launchAdBean.isActive()){
            manager.downloadAdImage(launchAdBean);
        }else{
            manager.clearSavedAd();
        }
    }

    /**
     * Makes the same decision as onSucceed, on a bean that is already typed.
     */
    private void handleLaunchAd(LaunchAdBean launchAdBean) {

        if(launchAdBean!=null && !TextUtils.isEmpty(launchAdBean.getImageUrl()) && launchAdBean.isActive()){
            manager.downloadAdImage(launchAdBean);
        }else{
            manager.clearSavedAd();
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.d("errorCode: " + errorCode + " ;errorMsg: " + errorMsg);
    }
}
