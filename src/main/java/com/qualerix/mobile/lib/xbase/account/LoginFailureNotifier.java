/*
 * Runnable that reports an HTTP login failure to the owner's listener, taking the "error" field
 * parsed from errorMessage as the code and the whole message as the description.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.misc.JsonUtils;

final class LoginFailureNotifier implements Runnable {
    final LoginCallback owner;
    final String errorMessage;

    LoginFailureNotifier(LoginCallback owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        owner.callback.onLoginFailed(JsonUtils.getStringField(errorMessage, "error"), errorMessage);
    }
}
