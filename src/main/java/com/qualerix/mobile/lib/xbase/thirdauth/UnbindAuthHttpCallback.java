/*
 * Forwards the unbind response to an IUnbindAuthCallback. A delivered response becomes a bare
 * onSucceed, and a failure keeps its code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback;

final class UnbindAuthHttpCallback implements HttpCallback {

    final IUnbindAuthCallback callback;

    UnbindAuthHttpCallback(IUnbindAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {

        String json = (String) data;
        Logger.d("Unbind the thirdAuth is complete. Data: " + json);
        // The body is only logged and not passed on, so any delivered response counts as success
        // and the caller gets no server data.
        callback.onSucceed();

    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.w("Unbind the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

}
