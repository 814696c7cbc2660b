/*
 * Adapts the HTTP layer's untyped callback to IGetMediaAuthDataCallBack. A success result is cast
 * to MediaAuthData, logged and forwarded, and a failure passes its code and message through
 * unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaAuthData;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaAuthDataCallBack;

final class MediaAuthHttpCallback implements HttpCallback {

    final MediaAuthHelper authHelper;
    final IGetMediaAuthDataCallBack callback;

    MediaAuthHttpCallback(MediaAuthHelper helper, IGetMediaAuthDataCallBack callback) {
        this.authHelper = helper;
        this.callback = callback;
    }


    public final void onSucceed(Object obj) {
        // The cast holds because the enqueue call names MediaAuthData.class as the response type.
        MediaAuthData data = (MediaAuthData) obj;
        Logger.d((new StringBuilder("RKMediaAuthHelper get MediaAuthData success : ")).append(data.toString()).toString());
        callback.onSucceed(data);
    }


    public final void onFailed(String errorCode, String errorMsg) {
        callback.onFailed(errorCode, errorMsg);
    }
}
