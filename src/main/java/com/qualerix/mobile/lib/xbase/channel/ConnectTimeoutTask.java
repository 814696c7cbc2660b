/*
 * Runnable that handles a connect timeout by first shutting down the scheduler's task executor and
 * then asking the service to reconnect.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

final class ConnectTimeoutTask implements Runnable {
    final ChannelService service;

    ConnectTimeoutTask(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Logger.d("\uD83D\uDC7C The channel connect is timeout, so reconnect it.");
        ChannelScheduler.getInstance().stopTask();
        service.reconnect();
    }
}
