/*
 * Wraps a caller's login callback so that a successful login also records a UT account-login event
 * with the current user id, while failures pass straight through.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

/**
 * SDK - 账号相关回调包装仅为增加UT埋点支持
 */
final class AccountLoginCallback implements ILoginResultCallback {

    final SDKAccountManager accountManager;
    final ILoginResultCallback callback;

    AccountLoginCallback(SDKAccountManager accountManager, ILoginResultCallback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public final void onLoginSucceed() {
        // The caller is notified first and the user id is read afterwards, so a callback that
        // throws stops the event from being recorded.
        callback.onLoginSucceed();
        // UT埋点
        SDKUTCenter.accountLogin(RKAccountManager.getInstance().getUserId());
    }

    @Override
    public final void onLoginFailed(String errorCode, String errorMsg) {
        callback.onLoginFailed(errorCode, errorMsg);
    }
}
