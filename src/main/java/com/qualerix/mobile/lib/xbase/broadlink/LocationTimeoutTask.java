/*
 * Runs on BroadLinkAuth's scheduler thread once 50 seconds pass without a successful fix. It tells
 * the caller "getLocation timeout", stops the helper's countdown, drops its LocationUtil and
 * unregisters the receiver.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class LocationTimeoutTask implements Runnable {
    final BroadLinkAuth owner;
    final IBLCallback callback;

    LocationTimeoutTask(BroadLinkAuth owner, IBLCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The callback runs on the scheduler's thread, not on the main thread.
        callback.onResult("getLocation timeout");
        if (owner.locationHelper != null) {
            owner.locationHelper.cancelTimeKiller();
            owner.locationHelper.releaseLocationUtil();
        }
        if (owner.receiver != null) {
            owner.context.unregisterReceiver(owner.receiver);
        }
    }
}
