/*
 * Turns the response of the auth callback request into an IUploadThirdAuthCallback result. It runs
 * the same body check as the bind upload but logs only once on success.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;

final class CallbackUploadHttpCallback implements HttpCallback {

    final IUploadThirdAuthCallback callback;

    CallbackUploadHttpCallback(IUploadThirdAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        String json = (String) data;
        Logger.d("Upload the thirdAuth info is complete. Data: " + json);

        // Only a body that passes the "success" check reaches onSucceed; otherwise the caller gets
        // the fixed UPLOAD_FAILED code instead of the server's own.
        boolean isSuccess = JsonUtils.isSuccess(json, "success");
        if (!isSuccess) {
            Logger.w("The upload thirdAuth data is invalid.");
            callback.onFailed("UPLOAD_FAILED", "The upload third auth data is invalid.");
            return;
        }

        callback.onSucceed();

    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.w("Upload the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

}
