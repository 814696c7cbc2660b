/*
 * A Runnable that LoginHttpCallback.onFailed hands to TaskExecutor to report a login failure. It
 * reads the "error" value out of the failure message as JSON and passes that value as the error
 * code, with the whole message as the description.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.misc.JsonUtils;

final class LoginFailedRunnable implements Runnable {

    final LoginHttpCallback loginCallback;
    final String message;

    LoginFailedRunnable(LoginHttpCallback loginCallback, String message) {
        this.loginCallback = loginCallback;
        this.message = message;
    }

    @Override
    public void run() {
        this.loginCallback.callback.onLoginFailed(JsonUtils.getJsonValue(message, "error"), message);
    }
}
