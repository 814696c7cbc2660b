/*
 * Adapts HttpCallback to IGetMediaSearchDataCallBack for keyword searches. The success result is
 * cast to MediaSearchV3Data and forwarded unchecked, while a failure is logged at error level with
 * its code and message and then forwarded unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSearchV3Data;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaSearchDataCallBack;

final class MediaSearchCallback implements HttpCallback {
    final PlayerController client;
    final IGetMediaSearchDataCallBack callback;

    MediaSearchCallback(PlayerController client, IGetMediaSearchDataCallBack callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        // searchMedia executes with MediaSearchV3Data.class, which this cast relies on; an empty
        // result set still counts as a success here.
        MediaSearchV3Data mediaSearchV3Data = (MediaSearchV3Data) result;
        notifySucceed(mediaSearchV3Data);
    }

    private void notifySucceed(MediaSearchV3Data mediaSearchV3Data) {
        callback.onSucceed(mediaSearchV3Data);
    }


    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("RKMediaDisplayV3 getMediaSearchData errorCode=" + errorCode + " errorMsg=" + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
