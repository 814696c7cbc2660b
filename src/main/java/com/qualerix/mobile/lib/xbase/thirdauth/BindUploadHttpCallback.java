/*
 * Turns the HTTP response of the bind upload into an IUploadThirdAuthCallback result. A delivered
 * response is checked once more before the caller hears onSucceed. Transport failures pass
 * straight through with their own code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;

final class BindUploadHttpCallback implements HttpCallback {

    final IUploadThirdAuthCallback callback;

    BindUploadHttpCallback(IUploadThirdAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        // The cast requires the HTTP layer to hand the body over as a String; any other type
        // throws ClassCastException before the callback is reached.
        String json = (String) data;
        Logger.d("Upload the thirdAuth info is complete. Data: " + json);

        // A delivered body that fails the "success" check is reported as UPLOAD_FAILED, so the
        // caller sees a rejected body the same way as a transport error.
        boolean isSuccess = JsonUtils.isSuccess(json, "success");
        if (!isSuccess) {
            Logger.w("The upload third auth data is invalid.");
            callback.onFailed("UPLOAD_FAILED", "The upload third auth data is invalid.");
            return;
        }

        Logger.d("Upload the thirdAuth info is succeed. Data: " + json);
        callback.onSucceed();

    }
    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.w("Upload the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
