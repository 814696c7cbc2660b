/*
 * Turns the raw bytes of a code-check reply into a call on an ICheckScodeResultCallback. A null
 * body, or bytes that fail to parse as ScodeResPB, become a "-1" failure with a fixed message. A
 * parsed reply with success set passes its result field to onCheckScodeSucceed. Otherwise the
 * server's numeric error code, converted to a string, and its message are forwarded, and transport
 * failures pass their code and message through unchanged.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.protobuf.ScodeResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.ICheckScodeResultCallback;

final class CheckScodeHttpCallback implements HttpCallback<byte[]> {

    /**
     * The caller's callback, and each path through this class ends in exactly one call on it.
     */
    final ICheckScodeResultCallback callback;

    CheckScodeHttpCallback(ICheckScodeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(byte[] response) {
        if (response == null) {
            Logger.e("response data is null");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }

        ScodeResPBWrap.ScodeResPB scodeResPB = null;
        try {
            scodeResPB = ScodeResPBWrap.ScodeResPB.parseFrom(response);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_INVALID");
            return;
        }

        if (scodeResPB == null) {
            Logger.e("parse check scode response failed");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_INVALID");
            return;
        }

        // For example, a reply with success false and errorCode 1001 reaches the caller as
        // ("1001", errorMsg).
        if (scodeResPB.getSuccess()) {
            Logger.i("check scode success");
            callback.onCheckScodeSucceed(scodeResPB.getResult());
        } else {
            Logger.e("check scode failed");
            callback.onCheckScodeFailed(String.valueOf(scodeResPB.getErrorCode()), scodeResPB.getErrorMsg());
        }
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("response data is null");
        callback.onCheckScodeFailed(errorCode, errorMsg);
    }
}
