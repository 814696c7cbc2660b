/*
 * Runnable that carries one message payload so that handleMessage runs on TaskExecutor instead of
 * inside messageArrived.
 */
package com.qualerix.mobile.lib.xbase.channel;

final class MessageTask implements Runnable {
    final MqttCallback2 owner;
    final String payload;

    MessageTask(MqttCallback2 owner, String payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        owner.handleMessage(payload);
    }
}
