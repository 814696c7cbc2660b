/*
 * Adapts HttpCallback to IGetMediaDetailDataCallBack for detail requests. A success result is cast
 * to MediaDetailV3Data and handed over unchecked, and a failure is first logged at error level
 * with its code and message, then forwarded with both unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaDetailV3Data;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaDetailDataCallBack;

final class MediaDetailCallback implements HttpCallback {
    final PlayerController client;
    final IGetMediaDetailDataCallBack callback;

    MediaDetailCallback(PlayerController client, IGetMediaDetailDataCallBack callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        // requestMediaDetail executes with MediaDetailV3Data.class, so the cast matches; a
        // different type would throw ClassCastException.
        MediaDetailV3Data mediaDetailV3Data = (MediaDetailV3Data) result;
        notifySucceed(mediaDetailV3Data);
    }

    private void notifySucceed(MediaDetailV3Data mediaDetailV3Data) {
        callback.onSucceed(mediaDetailV3Data);
    }


    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("RKMediaDisplayV3 getMediaDetailData errorCode=" + errorCode + " errorMsg=" + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
