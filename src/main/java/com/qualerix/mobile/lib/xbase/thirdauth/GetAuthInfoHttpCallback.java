/*
 * Forwards the auth-info lookup response to an IGetThirdAuthInfoCallback. On success the raw JSON
 * string goes to onSucceed unparsed, and on failure the code and message are kept.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;

final class GetAuthInfoHttpCallback implements HttpCallback {

    final IGetThirdAuthInfoCallback callback;

    GetAuthInfoHttpCallback(IGetThirdAuthInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        String json = (String) data;
        Logger.d("Get the thirdAuth info is complete. Data: " + json);
        // Nothing inspects the body here, so the caller must parse the JSON and judge whether it
        // reports success.
        callback.onSucceed(json);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.w("Get the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

}
