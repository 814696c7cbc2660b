/*
 * Checks the logout response body when run. A null or empty body is reported to the listener as a
 * failure, and any other body as a successful logout.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;

final class LogoutSucceedRunnable implements Runnable {

    final LogoutCallback parent;

    final String response;

    LogoutSucceedRunnable(LogoutCallback parent, String response) {
        this.parent = parent;
        this.response = response;
    }

    @Override public final void run() {
        // TextUtils.isEmpty treats null and an empty string alike, and both give error code "-1".
        if (TextUtils.isEmpty(response)) {
            Logger.w("The response is empty.");
            parent.callback.onLogoutFailed("-1", "Logout failed.");
            return;
        }

        Logger.d("The logout is succeed.");
        parent.callback.onLogoutSucceed();
    }
}
