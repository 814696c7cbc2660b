/*
 * Runnable that cancels pending reconnect work, sets the service status to "idle", then starts a
 * new MQTT connection.
 */
package com.qualerix.mobile.lib.xbase.channel;

final class IdleResetTask implements Runnable {
    final ChannelService service;

    IdleResetTask(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        ChannelScheduler.getInstance().stopReconnect();
        service.updateStatus("idle");
        service.connectMqtt();
    }
}
