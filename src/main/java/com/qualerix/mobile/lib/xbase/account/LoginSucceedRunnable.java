/*
 * A Runnable that LoginHttpCallback posts after the user is stored; it calls onLoginSucceed on the
 * callback held by that LoginHttpCallback.
 */
package com.qualerix.mobile.lib.xbase.account;

final class LoginSucceedRunnable implements Runnable {

    final LoginHttpCallback loginCallback;

    LoginSucceedRunnable(LoginHttpCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        this.loginCallback.callback.onLoginSucceed();
    }
}
