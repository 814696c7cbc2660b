/*
 * Paho action listener for a connect attempt. Success is only logged; failure logs the exception
 * and asks the service to reconnect.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

final class ConnectListener implements IMqttActionListener {
    final ChannelService service;

    ConnectListener(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(IMqttToken asyncActionToken) {
        Logger.d("The MQTT connection is success");
    }

    @Override
    public final void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        // A null exception is logged as an empty string.
        Logger.e("The MQTT connection is failure. exception: " + (exception != null ? exception.toString() : ""));
        service.reconnect();
    }
}
