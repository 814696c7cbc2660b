/*
 * Adapts the HTTP callback for the more-media list to IGetMoreMediaCallBack. Non-empty lists pass
 * through, an empty result is reported as a failure with code -1, and server failures are
 * forwarded unchanged.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMoreMediaCallBack;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.List;

final class MoreMediaCallback implements HttpCallback<List<InternalAppBean>> {

    final  MediaAllInHelper helper;

    final IGetMoreMediaCallBack callback;
    MoreMediaCallback(MediaAllInHelper helper, IGetMoreMediaCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSucceed(List<InternalAppBean> internalAppBeans) {
        List<InternalAppBean> listMore = internalAppBeans;
        // An empty result goes to onFailed with code -1 and the message "get more list empty", so
        // the caller's onSucceed only ever receives a non-empty list.
        if (CollectionUtils.isEmpty(listMore)) {
            callback.onFailed("-1", "get more list empty");
            return;
        }
        callback.onSucceed(listMore);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        callback.onFailed(errorCode, errorMsg);
    }
}
