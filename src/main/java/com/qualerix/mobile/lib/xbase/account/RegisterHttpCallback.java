/*
 * Turns the raw bytes of a registration reply into a call on an IRegisterResultCallback. A null
 * body, or bytes that fail to parse as RegisterResPB, become a "-1" failure with a fixed message.
 * A parsed reply with success set calls onRegisterSucceed with no data. Otherwise the server's
 * numeric error code, as a string, and its message are forwarded, and transport failures pass
 * through unchanged.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.protobuf.RegisterResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IRegisterResultCallback;

final class RegisterHttpCallback implements HttpCallback<byte[]> {

    /**
     * The caller's callback, and each path through this class ends in exactly one call on it.
     */
    final IRegisterResultCallback callback;

    RegisterHttpCallback(IRegisterResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(byte[] response) {
        if (response == null) {
            Logger.e("The response date is empty!!!");
            callback.onRegisterFailed("-1", "REGISTER_RESPONSE_NULL");
            return;
        }

        RegisterResPBWrap.RegisterResPB registerResPB = null;
        try {
            registerResPB = RegisterResPBWrap.RegisterResPB.parseFrom(response);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onRegisterFailed("-1", "REGISTER_RESPONSE_INVALID");
            return;
        }

        if (registerResPB == null) {
            Logger.e("parse register response failed");
            callback.onRegisterFailed("-1", "REGISTER_RESPONSE_INVALID");
            return;
        }

        // For example, a reply with success false and errorCode 2003 reaches the caller as
        // ("2003", errorMsg), while the fixed "-1" codes come only from a missing or unparsable
        // body.
        if (registerResPB.getSuccess()) {
            Logger.i("register is succeed.");
            callback.onRegisterSucceed();
        } else {
            Logger.e("register is failed.");
            callback.onRegisterFailed(String.valueOf(registerResPB.getErrorCode()), registerResPB.getErrorMsg());
        }
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("register is failed.");
        callback.onRegisterFailed(errorCode, errorMsg);
    }
}
