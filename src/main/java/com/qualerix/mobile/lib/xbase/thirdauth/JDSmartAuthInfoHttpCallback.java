/*
 * Forwards the state-based auth-info lookup response to an IGetThirdAuthInfoCallback. The raw JSON
 * goes to onSucceed as is, and failures keep their code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;

final class JDSmartAuthInfoHttpCallback implements HttpCallback {

    final IGetThirdAuthInfoCallback callback;

    JDSmartAuthInfoHttpCallback(IGetThirdAuthInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        // The body must arrive as a String for this cast; it is passed on without any success
        // check, leaving interpretation to the caller.
        String json = (String) data;
        Logger.d("Get the" +" JDSmart Cloud Auth info is complete. Data: " + json);
        callback.onSucceed(json);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.w("Get the"+" JDSmart Cloud Auth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

}
