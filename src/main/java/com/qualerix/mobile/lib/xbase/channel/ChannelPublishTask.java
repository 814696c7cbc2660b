/*
 * Carries out one publish request on a background thread. An invalid bean or a missing user id is
 * rejected through the callback. When the manager's status is complete and its client is
 * connected, the task fills in the device type if needed, wraps the text in a JSON envelope and
 * publishes it at QoS 1, with PublishActionListener reporting the outcome. Otherwise the request
 * and its callback are queued in the manager's pendingPublishes, and the MQTT service is started
 * when the user is available and the network is up.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelDeviceBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 渠道发送任务
 */
final class ChannelPublishTask implements Runnable {

    final ChannelManager manager;
    final ChannelPublishBean bean;
    /**
     * Package-visible so that PublishActionListener and PublishSuccessTask can reach the caller's
     * callback.
     */
    final IChannelPublishCallback callback;

    ChannelPublishTask(ChannelManager manager, ChannelPublishBean bean, IChannelPublishCallback callback) {
        this.manager = manager;
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public final void run() {

        if (bean == null || bean.isInvalid()) {
            Logger.e("The MQTT publish data is invalid.");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        String accountId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(accountId)) {
            Logger.w("The accountId is invalid.");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // All three conditions must hold; a complete status with a null or disconnected client
        // still falls through to the queue branch.
        if ("complete".equals(manager.getStatus()) && manager.client != null && manager.client.isConnected()) {
            Logger.d("Start to publish MQTT message.");
            // The type is looked up from DeviceManager only when the bean lacks it; if the device
            // is unknown, the bean keeps its empty type.
            if (TextUtils.isEmpty(bean.getDeviceTypeId())) {
                RKDevice device = DeviceManager.getInstance().getDeviceById(bean.getDeviceId());
                if (device != null) {
                    bean.setDeviceTypeId(device.getTypeId());
                }
            }
            // Example: account a1, type t9 and device d3 give u/a1/deviceType/t9/deviceId/d3/rc; a
            // null type id is formatted as the text null.
            String topic = String.format("u/%1$s/deviceType/%2$s/deviceId/%3$s/rc", accountId, bean.getDeviceTypeId(),
                    bean.getDeviceId());
            Logger.d("The publish topic: " + topic);
            // Each message gets a fresh messageId and requestId; from carries only the account,
            // while to adds the target device and its type.
            String mqttStr = JsonUtils.toJson(ChannelMessageBean.builder()
                    .messageId(UUIDUtils.generateUUID())
                    .requestId(UUIDUtils.generateUUID())
                    .msgType("300")
                    .text(bean.getMsgText())
                    .topic(bean.getMsgTopic())
                    .from(ChannelDeviceBean.builder()
                            .accountId(accountId)
                            .build())
                    .to(ChannelDeviceBean.builder()
                            .accountId(accountId)
                            .deviceId(bean.getDeviceId())
                            .deviceTypeId(bean.getDeviceTypeId())
                            .build())
                    .build());
            Logger.d("The data is ready to publish. mqttStr: " + mqttStr);
            MqttMessage mqttMessage = new MqttMessage();
            mqttMessage.setId(SystemUtils.randomInt());
            // QoS 1 asks for at-least-once delivery.
            mqttMessage.setQos(1);
            // The bytes use the platform default charset.
            mqttMessage.setPayload(mqttStr.getBytes());
            try {
                // Returns once the client accepts the publish; PublishActionListener receives the
                // result later, with no user context attached.
                manager.client.publish(topic, mqttMessage, null, new PublishActionListener(this));
            } catch (MqttException e) {
                // A publish exception is logged and reported through the callback as a failure.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailed();
                }
            }
        } else {
            Logger.w("The MQTT is not connected. so add message to the message queue.");
            if (manager.pendingPublishes == null) {
                manager.pendingPublishes = new CopyOnWriteArrayList<>();
            }
            // The callback is stored with the bean so that flushPendingPublishes can report the
            // eventual outcome to the original caller.
            manager.pendingPublishes.add(ChannelPublishCacheBean.builder().publishBean(bean).callback(callback).build());

            // A service start is attempted only when a connection could succeed; otherwise the
            // entry simply waits in the queue.
            if (RKAccountManager.getInstance().isUserAvailable() && NetworkUtils.isConnect()) {
                manager.startService();
            }
        }
    }
}
