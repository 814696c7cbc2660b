/*
 * Receives the result of one MQTT publish and forwards it to the originating task's callback,
 * doing nothing when there is no callback.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * MQTT 消息发送监听
 */
final class PublishActionListener implements IMqttActionListener {

    final ChannelPublishTask task;

    PublishActionListener(ChannelPublishTask task) {
        this.task = task;
    }


    @Override
    public final void onSuccess(IMqttToken iMqttToken) {
        Logger.d("The MQTT publish is success.");
        if (task.callback == null) {
            return;
        }
        // Success is posted to the main thread; the null check above is what lets
        // PublishSuccessTask call the callback without checking it again.
        TaskExecutor.getInstance().runOnMainThread(new PublishSuccessTask(this));
    }


    @Override
    public final void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        Logger.d("The MQTT publish is failure.");
        if (task.callback == null) {
            return;
        }
        // Failure is reported directly on the thread that delivers the result, not posted to the
        // main thread.
        task.callback.onFailed();
    }
}
