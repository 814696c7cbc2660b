/*
 * Adapts the home-suggestion HTTP result to IGetHomeSuggestCallback. Success is forwarded only
 * when the parsed SuggestResponse holds a non-empty category list. Every other outcome goes to
 * onGetHomeSuggestFailed, carrying either the gateway's code and message or "-1" for an empty
 * result.
 */
package com.qualerix.mobile.lib.xbase.home;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.home.SuggestResponse;
import com.qualerix.mobile.lib.xbase.home.callback.IGetHomeSuggestCallback;

final class HomeSuggestCallback implements HttpCallback {

    final IGetHomeSuggestCallback callback;

    HomeSuggestCallback(IGetHomeSuggestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object object) {
        SuggestResponse res = (SuggestResponse) object;
        Logger.i("Get the home suggest data succeed.");
        // A null response and an empty category list, as judged by CollectionUtils.isEmpty, both
        // turn into failure code "-1". So onGetHomeSuggestSucceed only ever receives a list that
        // passed that check, even though the log above already says succeed.
        if (res != null && !CollectionUtils.isEmpty(res.getSuggestSpeakCategories())) {
            callback.onGetHomeSuggestSucceed(res.getSuggestSpeakCategories());
        } else {
            callback.onGetHomeSuggestFailed("-1", "The request data empty.");
        }
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("errorCode = " + errorCode + ", ErrorMag: " + errorMsg);
        callback.onGetHomeSuggestFailed(errorCode, errorMsg);
    }

}
