/*
 * Listener for a subscription result. On success it marks the service "complete", cancels
 * reconnect work, flushes publishes queued on ChannelManager, and posts EventChannelConnect. On
 * failure it logs the exception and reconnects.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelConnect;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.greenrobot.eventbus.EventBus;

final class SubscribeListener implements IMqttActionListener {
    final ChannelService service;

    SubscribeListener(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(IMqttToken asyncActionToken) {
        Logger.d("\uD83C\uDF89 Step Completed! --- The MQTT connection step is completed.");
        service.updateStatus("complete");
        // Shutting down the reconnect executor cancels any reconnect still pending from an earlier
        // failure.
        ChannelScheduler.getInstance().stopReconnect();
        ChannelManager.getInstance().flushPendingPublishes();

        //通知 channel 连接成功
        EventChannelConnect eventChannelConnect = new EventChannelConnect();
        EventBus.getDefault().post(eventChannelConnect);
    }

    @Override
    public final void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Logger.e("The MQTT subscribe is failure. exception: " + (exception != null ? exception.toString() : ""));
        service.reconnect();
    }
}
