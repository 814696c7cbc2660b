/*
 * Maps the result of an automatic login back onto the refresh listener. Login success becomes
 * refresh success, and login failure passes its code and message on as a refresh failure. The
 * result reaches that listener through ReloginRunnable and ReloginOnRefreshCallback.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;

final class ReloginCallback implements ILoginResultCallback {

    final ReloginRunnable parent;

    ReloginCallback(ReloginRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoginSucceed() {
        parent.parent.callback.onRefreshTokenSucceed();
    }

    @Override
    public final void onLoginFailed(String errorCode, String errorMsg) {
        parent.parent.callback.onRefreshTokenFailed(errorCode, errorMsg);
    }
}
