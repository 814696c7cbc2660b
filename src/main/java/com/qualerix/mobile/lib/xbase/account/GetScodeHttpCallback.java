/*
 * Turns the raw bytes of a get-code reply into a call on an IGetScodeResultCallback. A null body,
 * or bytes that fail to parse as ScodeResPB, become a "-1" failure with a fixed message. A parsed
 * reply with success set calls onGetScodeSucceed with no data. Otherwise the server's numeric
 * error code, as a string, and its message are forwarded, and transport failures pass through
 * unchanged.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.protobuf.ScodeResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IGetScodeResultCallback;

final class GetScodeHttpCallback implements HttpCallback<byte[]> {

    /**
     * The caller's callback, and each path through this class ends in exactly one call on it.
     */
    final IGetScodeResultCallback callback;

    GetScodeHttpCallback(IGetScodeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(byte[] response) {
        if (response == null) {
            Logger.e("response data is null");
            callback.onGetScodeFailed("-1", "SCODE_RESPONSE_NULL");
            return;
        }

        ScodeResPBWrap.ScodeResPB scodeResPB = null;
        try {
            scodeResPB = ScodeResPBWrap.ScodeResPB.parseFrom(response);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onGetScodeFailed("-1", "SCODE_RESPONSE_INVALID");
            return;
        }

        if (scodeResPB == null) {
            Logger.e("parse scode response failed");
            callback.onGetScodeFailed("-1", "SCODE_RESPONSE_INVALID");
            return;
        }

        // Only the success flag is read on the good path, so any result field in the reply is not
        // passed on; a failed reply with errorCode 5 becomes ("5", errorMsg).
        if (scodeResPB.getSuccess()) {
            Logger.i("get scode success");
            callback.onGetScodeSucceed();
        } else {
            Logger.e("get scode failed");
            callback.onGetScodeFailed(String.valueOf(scodeResPB.getErrorCode()), scodeResPB.getErrorMsg());
        }
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("get scode onFail, errorCode = " + errorCode + ", errorMsg =" + errorMsg);
        callback.onGetScodeFailed(errorCode, errorMsg);
    }
}
