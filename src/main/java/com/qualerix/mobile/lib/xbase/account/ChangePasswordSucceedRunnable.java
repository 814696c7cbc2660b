/*
 * When run, tells the listener of its ChangePasswordCallback that the password change succeeded.
 * It carries no data of its own.
 */
package com.qualerix.mobile.lib.xbase.account;

final class ChangePasswordSucceedRunnable implements Runnable {

    final ChangePasswordCallback parent;

    ChangePasswordSucceedRunnable(ChangePasswordCallback parent) {
        this.parent = parent;
    }

    @Override public final void run() {
        parent.callback.onChangePasswordSucceed();
    }
}
