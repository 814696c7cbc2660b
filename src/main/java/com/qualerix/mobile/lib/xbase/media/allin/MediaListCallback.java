/*
 * Adapts HttpCallback to IGetMediaListDataCallBack for list requests. The success result is cast
 * to MediaListV3Data and forwarded as is, and failures are logged with code and message under the
 * getMediaListData tag, then forwarded unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaListV3Data;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaListDataCallBack;

final class MediaListCallback implements HttpCallback {
    final PlayerController client;
    final IGetMediaListDataCallBack callback;

    MediaListCallback(PlayerController client, IGetMediaListDataCallBack callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        // Matches the MediaListV3Data.class given to execute in requestMediaList; any other type
        // would throw ClassCastException.
        MediaListV3Data mediaListV3Data = (MediaListV3Data) result;
        notifySucceed(mediaListV3Data);
    }

    private void notifySucceed(MediaListV3Data mediaV3Data) {
        callback.onSucceed(mediaV3Data);
    }


    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("RKMediaDisplayV3 getMediaListData errorCode=" + errorCode + " errorMsg=" + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
