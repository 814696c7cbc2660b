/*
 * Reports a rejected password change to the listener with the fixed error code "-1" and a fixed
 * message. It is used when the server reply itself signals failure.
 */
package com.qualerix.mobile.lib.xbase.account;

final class ChangePasswordFailedRunnable implements Runnable {

    final ChangePasswordCallback parent;

    ChangePasswordFailedRunnable(ChangePasswordCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.callback.onChangePasswordFailed("-1", "Change password filed.");
    }
}
