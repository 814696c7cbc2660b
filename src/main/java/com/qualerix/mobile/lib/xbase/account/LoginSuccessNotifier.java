/*
 * Runnable, queued after the new user is stored, that tells the owner's listener the login
 * succeeded.
 */
package com.qualerix.mobile.lib.xbase.account;

final class LoginSuccessNotifier implements Runnable {
    final LoginCallback owner;

    LoginSuccessNotifier(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.callback.onLoginSucceed();
    }
}
