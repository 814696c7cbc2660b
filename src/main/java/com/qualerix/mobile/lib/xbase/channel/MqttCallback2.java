/*
 * Receives the MQTT client's lifecycle callbacks and drives the end of channel setup. When a
 * connection completes, it subscribes to the service's data and error topics, and the service's
 * failureListener reports the result. A lost or unusable connection sends control back to
 * service.reconnect. Error-topic messages are handled on the callback thread. All other messages
 * are parsed on TaskExecutor, checked against the service's shared pendingTopics list of recent
 * ids, dispatched, and then followed by a status check.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelDisconnect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

final class MqttCallback2 implements MqttCallbackExtended {
    final ChannelService service;

    MqttCallback2(ChannelService service) {
        this.service = service;
    }

    /** description：连接完成 其中serverURI是连接的地址  */
    @Override
    public final void connectComplete(boolean reconnect, String serverUri) {
        Logger.d("The MQTT connection completed.");
        // If the manager holds no client, or its client is not connected, nothing is subscribed
        // and the cycle restarts through reconnect.
        if (ChannelManager.getInstance().getClient() == null || !ChannelManager.getInstance().getClient().isConnected()) {
            service.reconnect();
            return;
        }
        Logger.d("\uD83C\uDF62 Step 3/3 --- Start to subscribe the MQTT channel.");
        try {
            String[] topics = {service.rcTopic, service.errorTopic};
            Logger.d("Start to subscribe the mqtt channel, topics: " + Arrays.toString(topics));
            if (ChannelManager.getInstance().getClient() == null || !ChannelManager.getInstance().getClient().isConnected()) {
                Logger.e("The mqttClient is null or mqtt is not connected.");
                service.reconnect();
                return;
            }

            // Both topics are subscribed in one call at QoS 1. The QoS array matches the topics by
            // position, and null is the user context.
            ChannelManager.getInstance().getClient().subscribe(
                    topics, new int[]{1, 1}, null, service.failureListener);

        } catch (MqttException e) {
            e.printStackTrace();
            // A synchronous MqttException from subscribe is printed and also leads to a reconnect.
            service.reconnect();
        }
    }

    /** 断开后的处理 当与服务器断开连接后，该方法被调用 */
    @Override
    public final void connectionLost(Throwable throwable) {
        Logger.e("The MQTT connection is lost, cause: " + (throwable != null ? throwable.toString() : ""));
        // The reconnect is requested before EventChannelDisconnect is posted to listeners.
        service.reconnect();

        //通知 channel 连接断开
        EventChannelDisconnect eventChannelDisconnect = new EventChannelDisconnect();
        EventBus.getDefault().post(eventChannelDisconnect);
    }

    /**
     * 收到消息 添加到pendingTopics，处理消息 当订阅者收到消息时，该方法将被调用
     * 1. 检查当前消息是否处理过
     * 2. 处理消息
     */
    @Override
    public final void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
        Logger.d("The MQTT message topic: " + topic);
        // A null message, or one whose text is empty, is dropped with a warning.
        if (mqttMessage == null || TextUtils.isEmpty(mqttMessage.toString())) {
            Logger.w("The MQTT message is empty.");
            return;
        }

        final String msg = mqttMessage.toString();
        Logger.d("Message: " + msg);

        // Error-topic messages skip the duplicate filter and the status check.
        if (topic.equals(service.errorTopic)) {
            handleAccountError(msg);
        } else {
            TaskExecutor.getInstance().execute(new MessageTask(this, msg));
        }
    }

    /**
     * Parses the payload as ChannelAccountError. Only code 10002 has any effect: it posts
     * EventUserLoginInvalid and then calls LibInitializer.release. An unparsable payload or any
     * other code is ignored.
     */
    private static void handleAccountError(String msg) {
        ChannelAccountError channelAccountError = JsonUtils.fromJson(msg, ChannelAccountError.class);
        if (channelAccountError != null && channelAccountError.getCode() == 10002) {
            Logger.d("The account is replace");
            EventBus.getDefault().post(new EventUserLoginInvalid());
            LibInitializer.release();
        }
    }

    void handleMessage(String msg) {
        ChannelMessageBean messageBean = JsonUtils.fromJson(msg, ChannelMessageBean.class);
        if (messageBean == null) {
            Logger.w("The MQTT message is empty.");
            return;
        }
        // A repeated id is not dispatched, but the status check below still runs.
        if (!isDuplicateMessage(messageBean.getMessageId())) {
            ChannelMessageDispatcher.dispatchMessage(messageBean);
        }

        checkMqttStatus();
    }

    /**
     * Synchronized on this callback, so the contains check and the add happen as one step for
     * callers that share this instance. The list itself lives on the service and is created here
     * on first use.
     */
    synchronized boolean isDuplicateMessage(String messageId) {
        if (service.pendingTopics == null) {
            Logger.d("The message id list is null, so create it.");
            service.pendingTopics = new ArrayList<>();
        }
        // 防止空指针，如果消息ID为空
        if (TextUtils.isEmpty(messageId)) {
            Logger.d("The message is empty.");
            return false;
        }
        // 不包含当前消息, 将pendingTopics 与 messageBean中的messageId提取对比 含有消息ID则为不处理
        // 如果包含当前消息, 直接return, 不进行任何处理.
        if (service.pendingTopics.contains(messageId)) {
            Logger.d("The message is repeat!");
            return true;
        }
        // 清空多余内容, 当列表大于400时 清空最早的201条
        if (service.pendingTopics.size() > 400) {
            int i = 0;
            for (Iterator<String> iterator = service.pendingTopics.iterator(); iterator.hasNext(); i++) {
                iterator.next();
                if (i <= 200) {
                    iterator.remove();
                } else {
                    break;
                }
            }
        }
        service.pendingTopics.add(messageId);
        return false;
    }

    private void checkMqttStatus() {
        // Reconnects unless the manager status is exactly "complete" and its client exists and is
        // connected.
        if (!"complete".equals(ChannelManager.getInstance().getStatus()) || ChannelManager.getInstance().getClient() == null
                || !ChannelManager.getInstance().getClient().isConnected()) {
            service.reconnect();
        } else {
            Logger.d("The mqttStatus is correct, so do nothing.");
        }
    }

    /**
     * description：当消息发送完后
     */
    @Override
    public final void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        Logger.d("The MQTT is delivery completed");
    }
}
