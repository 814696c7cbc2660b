/*
 * Adapts HttpCallback to IGetMediaListDataCallBack for history requests. Success results are cast
 * to MediaListV3Data and passed on unchecked, and failures are logged under the
 * getMediaHistoryData tag before being forwarded unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaListV3Data;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaListDataCallBack;

final class MediaHistoryCallback implements HttpCallback {
    final PlayerController client;
    final IGetMediaListDataCallBack callback;

    MediaHistoryCallback(PlayerController client, IGetMediaListDataCallBack callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        // History shares MediaListV3Data and the callback type with list requests; this class
        // differs from MediaListCallback only in its log tag.
        MediaListV3Data mediaListV3Data = (MediaListV3Data) result;
        notifySucceed(mediaListV3Data);
    }

    private void notifySucceed(MediaListV3Data mediaListV3Data) {
        callback.onSucceed(mediaListV3Data);
    }


    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("RKMediaDisplayV3 getMediaHistoryData errorCode=" + errorCode + " errorMsg=" + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
