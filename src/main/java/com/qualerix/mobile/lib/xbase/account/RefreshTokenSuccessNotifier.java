/*
 * Runnable, queued once the refreshed tokens are stored and reloaded, that tells the owner's
 * listener the refresh succeeded.
 */
package com.qualerix.mobile.lib.xbase.account;

final class RefreshTokenSuccessNotifier implements Runnable {
    final RefreshTokenCallback owner;

    RefreshTokenSuccessNotifier(RefreshTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.callback.onRefreshTokenSucceed();
    }
}
