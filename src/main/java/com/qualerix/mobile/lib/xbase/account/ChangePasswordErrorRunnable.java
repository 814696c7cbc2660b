/*
 * Carries the error code and message of a failed password change request. When run, it passes them
 * unchanged to the listener held by the ChangePasswordCallback that built it.
 */
package com.qualerix.mobile.lib.xbase.account;

final class ChangePasswordErrorRunnable implements Runnable {

    final ChangePasswordCallback parent;

    final String errorCode;

    final String errorMsg;

    ChangePasswordErrorRunnable(ChangePasswordCallback parent, String errorCode, String errorMsg) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override public final void run() {
        parent.callback.onChangePasswordFailed(errorCode, errorMsg);
    }
}
