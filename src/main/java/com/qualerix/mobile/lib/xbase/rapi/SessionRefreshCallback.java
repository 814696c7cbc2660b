/*
 * Continues a RAPI request after RapiHttpCallback has started a token refresh. On success it
 * resends the same request through RapiManager with refreshing disabled, unless the new token is
 * empty. On failure it reports the error to the caller. When the network is connected, it also
 * posts EventUserLoginInvalid and releases the library.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;

import org.greenrobot.eventbus.EventBus;

final class SessionRefreshCallback implements IRefreshTokenCallback {
    final RapiManager manager;
    final RKRapiResponseCallback callback;
    final RKRapiRequest request;

    SessionRefreshCallback(RapiManager manager, RKRapiResponseCallback callback, RKRapiRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onRefreshTokenSucceed() {

        // An empty token after a reported refresh success fails with code "-1" instead of
        // resending. A resend would fail anyway, with RAPI_TOKEN_EMPTY.
        String token = RKAccountManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            Logger.e("CURRENT TOKEN IS INVALID");
            callback.onFailed("-1", "SESSION_INVALID");
            return;
        }

        // false blocks a further refresh, so the retried request refreshes no more than once.
        manager.doAsyncRequest(request, false, callback);
    }

    @Override
    public final void onRefreshTokenFailed(String errCode, String errMsg) {
        Logger.e("Rapi asyncRequest is failed. errorCode: " + errCode + " ;errorMsg: " + errMsg);
        callback.onFailed(errCode, errMsg);
        // Offline failures reach only the callback. The login is treated as invalid only while
        // connected, so a refresh lost to a network outage does not log the user out.
        if (NetworkUtils.isConnect()) {
            EventBus.getDefault().post(new EventUserLoginInvalid());
            Logger.d("Send the SessionInvalid event.");
            LibInitializer.release();
        }
    }
}
