/*
 * Checks an app bean's request URL and domain, builds a signed JSON body for a "vip_info" cloud
 * request and posts it asynchronously. The parsed MediaAuthData or the error reaches the caller's
 * callback through MediaAuthHttpCallback.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaAuthData;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaAuthDataCallBack;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

/**
 * 获取媒体授权信息
 *  最终通过{@link IGetMediaAuthDataCallBack}返回数据
 */
public final class MediaAuthHelper {

    private void requestAuthData(@NonNull InternalAppBean internalAppBean,
        @NonNull final IGetMediaAuthDataCallBack callBack) {

        // Every outcome is reported only through the callback, so without one the method stops
        // before any network work.
        if (callBack == null) {
            Logger.e("RKMediaAuthHelper getMediaAuthData callBack is empty");
            return;
        }

        String requestUrl = internalAppBean.getRequestUrl();
        // A missing URL or domain fails at once with code "-1" and sends no HTTP request. The URL
        // is checked first, so a bean lacking both reports only the URL.
        if (TextUtils.isEmpty(requestUrl)) {
            Logger.e("RKMediaAuthHelper getMediaAuthData requestUrl is empty");
            callBack.onFailed("-1", "requestUrl is empty");
            return;
        }

        String requestDomain = internalAppBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKMediaAuthHelper getMediaAuthData requestDomain is empty");
            callBack.onFailed("-1", "requestDomain is empty");
            return;
        }

        // The request is built before sign() is called on it, and only the signed result is turned
        // into the JSON string posted below.
        String jsonStr = new CloudRequestHelper.Builder()
                .setIntent("vip_info")
                .setDomain(requestDomain)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();

        ((BodyRequest) HttpClient.post().url(requestUrl)).setJson(jsonStr).addParam("version", "3.0.0").build().newCall()
                .enqueue(MediaAuthData.class, new MediaAuthHttpCallback(this, callBack));
    }
}
