/*
 * Forwards the result of a detail controls request to IGetDetailControlDataCallBack. Success
 * results are cast to MediaControlsData and passed on with no check of their contents, and failure
 * codes and messages are passed through without logging.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaControlsData;
import com.qualerix.mobile.lib.xbase.media.callback.IGetDetailControlDataCallBack;

final class DetailControlsCallback implements HttpCallback {
    final PlayerController client;
    final IGetDetailControlDataCallBack callback;

    DetailControlsCallback(PlayerController client, IGetDetailControlDataCallBack callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        // Matches the MediaControlsData.class that requestDetailControls passes to execute.
        MediaControlsData mediaControlsData = (MediaControlsData) result;
        notifySucceed(mediaControlsData);
    }

    private void notifySucceed(MediaControlsData mediaControlsData) {
        callback.onSucceed(mediaControlsData);
    }


    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onFailed(errorCode,errorMsg);
    }
}
