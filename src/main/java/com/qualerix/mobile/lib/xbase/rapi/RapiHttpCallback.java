/*
 * Handles the HTTP outcome of one RAPI request sent by RapiManager. On success, the result is cast
 * to RKRapiResponse and passed on. A session error code while canRefresh is true starts a token
 * refresh, and its SessionRefreshCallback resends the same request. Any other failure goes
 * straight to the caller, and code "1002" additionally posts EventUserLoginInvalid and releases
 * the library.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the manager, caller callback and request so the same request can be resent after a
 * refresh.
 */
final class RapiHttpCallback implements HttpCallback {
    final RapiManager manager;
    final RKRapiResponseCallback callback;
    final boolean canRefresh;
    final RKRapiRequest request;

    RapiHttpCallback(RapiManager manager, RKRapiResponseCallback callback, boolean canRefresh, RKRapiRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.canRefresh = canRefresh;
        this.request = request;
    }

    @Override
    public final void onSucceed(Object object) {
        // The cast assumes the HTTP layer delivers an RKRapiResponse. Any other type throws
        // ClassCastException.
        handleSucceed((RKRapiResponse) object);
    }

    private void handleSucceed(RKRapiResponse response) {
        Logger.i("Rapi asyncRequest is succeed.");
        callback.onSucceed(response);
    }

    @Override
    public final void onFailed(String errCode, String errMsg) {
        Logger.e("Rapi asyncRequest is failed, ErrorCode: " + errCode + " ;ErrorMsg: " + errMsg);
        // canRefresh gates every session code, so a retried request refreshes no more than once.
        boolean isSessionError = (RapiConstant.ErrorCode.ERROR_CODE_SESSION_TIMEOUT.equals(errCode) ||
                RapiConstant.ErrorCode.ERROR_CODE_REGISTER_SESSION_ERROR.equals(errCode) ||
                RapiConstant.ErrorCode.ERROR_CODE_GET_SESSION_ERROR.equals(errCode) ||
                RapiConstant.ErrorCode.ERROR_CODE_EMPTY_SESSION_ID.equals(errCode) ||
                RapiConstant.ErrorCode.ERROR_CODE_RENEW_TOO_FREQUENTLY.equals(errCode)) && canRefresh ? true : false;
        // With canRefresh false, a code such as "1001" skips the refresh and is reported through
        // the else branch like any other error.
        if (isSessionError) {
            Logger.d("This is first session error, so todo refreshSession.");
            // The caller's callback is not invoked here. It is answered later, either by the
            // retried request or by the refresh failure path.
            RKAccountManager.getInstance().refreshToken(new SessionRefreshCallback(manager, callback, request));
        } else {
            callback.onFailed(errCode, errMsg);
            // ERROR_CODE_SESSION_REPLACED is not in the refresh list, so it always lands in this
            // branch, and the caller is told of the failure before the logout event is posted.
            if (RapiConstant.ErrorCode.ERROR_CODE_SESSION_REPLACED.equals(errCode)) {
                EventBus.getDefault().post(new EventUserLoginInvalid());
                LibInitializer.release();
            }
        }
    }
}
