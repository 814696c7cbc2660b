/*
 * Holds the shared MQTT channel state: one lazily created instance keeps the status string, the
 * client, the registration result and a queue of publishes that are waiting for a connection.
 * Callers publish through publishMessage or publishBean. These check the network and hand the work
 * to ChannelPublishTask on a background thread, which either sends through the client or queues
 * the request here. flushPendingPublishes later resubmits that queue. ChannelService installs the
 * client through setClient, and ReleaseClientTask tears it down under the static lock that
 * stopService also takes.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.paho.android.service.MqttAndroidClient;

/**
 * 通道的管理类,主要管理Mqtt通信的创建,状态的变更.以及消息的发布.
 */
public class ChannelManager {

    private static final String deviceTopicFormat = "u/%1$s/deviceType/%2$s/deviceId/%3$s/rc";

    /**
     * Connection state as a plain string; the shown code uses idle, connecting, wait and complete,
     * and a publish goes straight to the client only when this reads complete.
     */
    private AtomicReference<String> status = new AtomicReference<>("idle");

    /**
     * 待执行的发送消息数据.
     */
    CopyOnWriteArrayList<ChannelPublishCacheBean> pendingPublishes = new CopyOnWriteArrayList<>();

    /**
     * Mqtt服务的Intent
     */
    private Intent serviceIntent;

    /**
     * Mqtt的链接注册信息.
     */
    private ChannelRegisterResult registerResult;

    /**
     * Mqtt 通道的Client对象
     */
    MqttAndroidClient client;

    /**
     * Client的线程锁,防止多线程操作Client对象出现问题.
     */
    static final ReentrantLock lock = new ReentrantLock();

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ChannelManager() {

    }

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile ChannelManager instance;

    /**
     * 获取Channel的管理类实例.
     *
     * @return 实例对象.
     */
    public static ChannelManager getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // class lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }

        return instance;
    }

    /**
     * 启动Mqtt服务.
     */
    public final void startService() {
        Logger.d("Start to the MQTT Service.");
        Context context = LibInitializer.getInstance().getApplication();
        // The intent is kept so stopService can stop the same service later; if the service is
        // already running, Android delivers another onStartCommand instead of creating it again.
        serviceIntent = new Intent(context, ChannelService.class);
        context.startService(serviceIntent);
    }

    /**
     * 关闭Mqtt的服务.
     */
    public final void stopService() {
        // Takes the same static lock that ReleaseClientTask holds while it disconnects the client,
        // so stopping the service does not interleave with a release.
        lock.lock();
        try {
            // There is nothing to stop when startService has never run in this process.
            if (serviceIntent == null) {
                Logger.w("Release the MQTT but intent is null");
                return;
            }
            Logger.d("Release the MQTT");
            LibInitializer.getInstance().getApplication().stopService(serviceIntent);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Fails fast through the callback, on the calling thread, when the network is down or deviceId
     * is empty; otherwise msgData is serialized to JSON as the message text and passed to
     * publishBean, which checks the network once more.
     */
    public final void publishMessage(@NonNull String deviceId, @NonNull String msgTopic, @NonNull Object msgData,
                                     IChannelPublishCallback callback) {
        if (!NetworkUtils.isConnect()) {
            Logger.w("The net work is not connect.");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("The deviceId is invalid.");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .msgText(JsonUtils.toJson(msgData))
                .msgTopic(msgTopic)
                .build();
        publishBean(bean, callback);
    }

    /**
     * @param bean     MQTT 推送主体
     * @param callback 推送回调
     */
    public final void publishBean(ChannelPublishBean bean, IChannelPublishCallback callback) {
        // A failure here is reported synchronously on the caller's thread; success and later
        // failures arrive from ChannelPublishTask and PublishActionListener.
        if (!NetworkUtils.isConnect()) {
            Logger.w("The net work is not connect.");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        TaskExecutor.getInstance().runInBackground(new ChannelPublishTask(this, bean, callback));
    }

    /**
     * Resubmits every queued publish. Each entry is removed before publishBean is called, so if
     * the network is down it fails through its callback and is dropped rather than queued again;
     * if the network is up but the client is still not connected, ChannelPublishTask queues it
     * again.
     */
    final void flushPendingPublishes() {
        if (pendingPublishes != null && pendingPublishes.size() > 0) {
            for (ChannelPublishCacheBean bean : pendingPublishes) {
                pendingPublishes.remove(bean);
                if (bean != null && bean.getPublishBean() != null) {
                    publishBean(bean.getPublishBean(), bean.getCallback());
                }
            }
            // Each entry is removed as it is taken from the snapshot, so entries added during the
            // loop stay queued.
        }
    }

    @Nullable
    final String getStatus() {
        if (status == null) {
            Logger.d("The mqtt status is null, so create it.");
            status = new AtomicReference<>("idle");
        }
        final String result = status.get();
        Logger.d("Get the MQTT status: " + result);
        return result;
    }

    final void setStatus(@Nullable String status) {
        if (this.status == null) {
            Logger.d("The mqtt status is null, so create it.");
            this.status = new AtomicReference<>("idle");
        }
        // getAndSet swaps atomically, so the logged old value is exactly the one replaced; null is
        // accepted and stored as is.
        final String oldStatus = this.status.getAndSet(status);
        Logger.d("Update the MQTT status: " + oldStatus + " to " + status);
    }

    final MqttAndroidClient getClient() {
        return this.client;
    }

    final void setRegisterResult(ChannelRegisterResult registerResult) {
        this.registerResult = registerResult;
    }

    public final ChannelRegisterResult getRegisterResult() {
        return this.registerResult;
    }

    final void setClient(MqttAndroidClient client) {
        this.client = client;
    }

    final void clearClient() {
        Logger.d("Start to clear the MQTT Client.");
        // Returns at once; the client is disconnected and nulled later on a background thread, so
        // getClient can still return the old client right after this call.
        TaskExecutor.getInstance().runInBackground(new ReleaseClientTask(this));
    }
}
