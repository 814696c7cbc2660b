/*
 * Wraps a caller's token-login callback so that a successful login also records a UT token-login
 * event with the current user id, while failures pass straight through.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

/**
 * SDK - 账号相关回调包装仅为增加UT埋点支持
 */
final class TokenLoginCallback implements ILoginResultCallback {

    final SDKAccountManager accountManager;
    final ILoginResultCallback callback;

    TokenLoginCallback(SDKAccountManager accountManager, ILoginResultCallback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public final void onLoginSucceed() {
        // The caller is notified before the user id is read and the event recorded, so a callback
        // that throws skips the event.
        callback.onLoginSucceed();
        // UT埋点
        SDKUTCenter.accountTokenLogin(RKAccountManager.getInstance().getUserId());
    }

    @Override
    public final void onLoginFailed(String errorCode, String errorMsg) {
        callback.onLoginFailed(errorCode, errorMsg);
    }
}
