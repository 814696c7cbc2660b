/*
 * Runnable that, when run, makes the held service start an MQTT connection.
 */
package com.qualerix.mobile.lib.xbase.channel;

final class ConnectTask implements Runnable {
    final ChannelService service;

    ConnectTask(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.connectMqtt();
    }
}
