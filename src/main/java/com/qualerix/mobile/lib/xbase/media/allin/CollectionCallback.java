/*
 * Turns the untyped success result of a controls request into an ICollectionCallBack call. The
 * result is cast to MediaControlsData, and a response whose controls list is empty is reported as
 * a failure with code "-1" and message "controls empty" rather than as a success. Transport
 * failures pass through unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaControlsData;
import com.qualerix.mobile.lib.xbase.media.callback.ICollectionCallBack;

final class CollectionCallback implements HttpCallback {
    final PlayerController client;
    final ICollectionCallBack callback;

    CollectionCallback(PlayerController client, ICollectionCallBack callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        // The cast holds because requestPopLikeControls executes with MediaControlsData.class; any
        // other result type would throw ClassCastException.
        MediaControlsData bean = (MediaControlsData) result;
        if (CollectionUtils.isEmpty(bean.getControls())) {
            callback.onFailed("-1", "controls empty");
            return;
        }
        notifySucceed(bean);
    }

    private void notifySucceed(MediaControlsData bean) {
        if (CollectionUtils.isEmpty(bean.getControls())) {
            callback.onFailed("-1", "controls empty");
            return;
        }
        callback.onSucceed(bean);
    }


    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onFailed(errorCode, errorMsg);
    }
}
