/*
 * Stops the channel service and then unregisters the push channel, in that order. It holds no
 * state of its own.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.push.PushChannel;

final class LogoutCleanupRunnable implements Runnable {

    @Override public final void run() {
        ChannelManager.getInstance().stopService();
        PushChannel.getInstance().unregisterChannel();
    }
}
