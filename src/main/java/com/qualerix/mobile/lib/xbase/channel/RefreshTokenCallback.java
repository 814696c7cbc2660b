/*
 * Receives the result of the token refresh that RegisterCallback starts on a 403 registration
 * failure. Success restarts the channel through the RegisterCallback's service. Failure logs the
 * error code and message, then posts EventUserLoginInvalid without any further retry here.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;

import org.greenrobot.eventbus.EventBus;

final class RefreshTokenCallback implements IRefreshTokenCallback {
    final RegisterCallback registerCallback;

    RefreshTokenCallback(RegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public final void onRefreshTokenSucceed() {
        Logger.d("The refresh token succeed.");
        registerCallback.service.reconnect();
    }

    @Override
    public final void onRefreshTokenFailed(String code, String msg) {
        Logger.e("The refresh token Failed. ", "errorCode: ", code, " ;errorMsg: " + msg);
        EventBus.getDefault().post(new EventUserLoginInvalid());
    }
}
