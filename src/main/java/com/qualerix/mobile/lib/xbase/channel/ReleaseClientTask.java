/*
 * Tears down the manager's MQTT client on a background thread under ChannelManager.lock: it
 * detaches the callback, disconnects the client if it is connected, and clears the reference even
 * when disconnect throws.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * 释放MQTT 客户端资源, 移除回调监听.
 */
final class ReleaseClientTask implements Runnable {

    final ChannelManager manager;

    ReleaseClientTask(ChannelManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {

        ChannelManager.lock.lock();
        try {
            Logger.d("Start to release the MQTT.");
            // There is nothing to release when an earlier release already ran or no client was
            // ever set.
            if (manager.client == null) {
                Logger.w("The mqtt client is empty.");
                return;
            }
            try {
                /**
                 * 清除MQTT的回调监听
                 */
                manager.client.setCallback(null);
                /**
                 * 先将Client 断开连接.
                 */
                if (manager.client.isConnected()) {
                    Logger.d("The MQTT is connected. so to disconnect.");
                    manager.client.disconnect();
                }
            } catch (MqttException e) {
                e.printStackTrace();
            } finally {
                // A null client here is what makes connectMqtt reset a stale complete status back
                // to idle.
                manager.client = null;
            }
        } finally {
            ChannelManager.lock.unlock();
        }

    }
}
