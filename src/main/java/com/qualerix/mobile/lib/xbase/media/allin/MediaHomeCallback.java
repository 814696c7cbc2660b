/*
 * Adapts HttpCallback to IGetMediaHomeDataCallBack for home requests. The success result is cast
 * to MediaHomeV3Data and forwarded without inspection, and a failure is logged at error level with
 * its code and message before being forwarded unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaHomeV3Data;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaHomeDataCallBack;

final class MediaHomeCallback implements HttpCallback {
    final PlayerController client;
    final IGetMediaHomeDataCallBack callback;

    MediaHomeCallback(PlayerController client, IGetMediaHomeDataCallBack callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        // Matches the MediaHomeV3Data.class passed to execute in requestMediaHome; any other type
        // would throw ClassCastException.
        MediaHomeV3Data mediaHomeV3Data = (MediaHomeV3Data) result;
        notifySucceed(mediaHomeV3Data);
    }

    private void notifySucceed(MediaHomeV3Data mediaHomeV3Data) {
        callback.onSucceed(mediaHomeV3Data);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("RKMediaDisplayV3 getMediaHomeData errorCode=" + errorCode + " errorMsg=" + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
