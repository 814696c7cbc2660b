/*
 * Holds the error code and message of a failed logout request. When run, it forwards them
 * unchanged to the listener of the LogoutCallback that built it.
 */
package com.qualerix.mobile.lib.xbase.account;

final class LogoutFailedRunnable implements Runnable {

    final LogoutCallback parent;

    final String errorCode;

    final String errorMsg;

    LogoutFailedRunnable(final LogoutCallback parent, final String errorCode, final String errorMsg) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override public final void run() {
        parent.callback.onLogoutFailed(errorCode, errorMsg);
    }
}
