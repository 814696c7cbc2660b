/*
 * An Android service that owns the MQTT connection lifecycle. Each start runs ConnectTask in the
 * background. connectMqtt, under a class-wide lock, refuses to proceed without a usable account or
 * while the status is already complete or connecting; otherwise it releases any old client, moves
 * to connecting and requests a token over HTTP, with RegisterCallback receiving the result.
 * connectClient builds a client from a registration result and connects with connectListener, and
 * failures go through reconnect, which moves to wait and schedules a retry. updateStatus keeps a
 * connect-timeout guard scheduled only while the status is connecting.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelDisconnect;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;

/**
 * MQTT 连接的服务类
 */
public class ChannelService extends Service {

    private static final String rcTopicFormat = "u/%s/rc";
    private static final String errorTopicFormat = "u/%1$s/%2$s/error";

    private static final String FORBIDDEN_CODE = "403";

    ArrayList<String> pendingTopics = new ArrayList<>();

    /**
     * Rebuilt in connectClient for each new client and empty until then.
     */
    String rcTopic = "";

    /**
     * 接收错误信息
     */
    String errorTopic = "";

    /**
     * Separate from ChannelManager.lock; it serializes connectMqtt so that two starts cannot both
     * pass the status check.
     */
    static final ReentrantLock lock = new ReentrantLock();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("The MQTTService is start.");
        // Connecting involves network work, so it is moved off the main thread, where
        // onStartCommand runs.
        TaskExecutor.getInstance().runInBackground(new ConnectTask(this));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.d("The MQTTService is destroy.");
        // Setting idle also stops the connect-timeout guard through updateStatus; the client
        // release then runs asynchronously, the reconnect schedule is stopped and subscribers are
        // told the channel is down.
        updateStatus("idle");
        ChannelManager.getInstance().clearClient();
        ChannelScheduler.getInstance().stopReconnect();
        EventBus.getDefault().post(new EventChannelDisconnect());
        super.onDestroy();
    }

    /**
     * 订阅消息的回调监听
     */
    MqttCallback mqttCallback = new MqttCallback2(this);

    /**
     * MQTT跟服务器Connect的回调监听
     */
    IMqttActionListener connectListener = new ConnectListener(this);

    IMqttActionListener failureListener = new SubscribeListener(this);

    /**
     * 连接/重新连接 MQTT
     */
    void connectMqtt() {
        lock.lock();
        try {
            Logger.d("Start to Connect the MQTT.");
            // Without a usable account there is nothing to register, so the status drops to idle,
            // which leaves a later call free to try again.
            if (!RKAccountManager.getInstance().isUserAvailable()) {
                Logger.w("The account is invalid.");
                ChannelManager.getInstance().setStatus("idle");
                return;
            }

            /*
             * 状态为 complete 但客户端为空时,将状态重置为 idle.
             */
            if ("complete".equals(ChannelManager.getInstance().getStatus())
                    && ChannelManager.getInstance().getClient() == null) {
                Logger.d("The MQTT status to complete but the client is null.");
                ChannelManager.getInstance().setStatus("idle");
            }

            // Only the first caller goes on to request a token; a second start while connecting or
            // connected returns here.
            if ("complete".equals(ChannelManager.getInstance().getStatus()) ||
                    "connecting".equals(ChannelManager.getInstance().getStatus())) {
                Logger.w("The MQTT is complete or connecting. so don't have to connect again.");
                return;
            }
            // The old client's release is queued on a background thread rather than finished here.
            ChannelManager.getInstance().clearClient();
            // Connecting is set before the token request so that a concurrent call sees it, and it
            // also arms ConnectTimeoutTask in case the attempt never completes.
            updateStatus("connecting");
            // The request is enqueued and answered later by RegisterCallback; the lock is released
            // as soon as the request is sent.
            requestMqttToken();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Step 1 请求MQTT授权 Token
     */
    private void requestMqttToken() {
        Logger.d("🍢 Step 1/3 --- Start to get the MQTT token.");
        // The extra JSON carries the IMEI, the fixed type Android and the app version, and is sent
        // as one string parameter.
        String extra = JsonUtils.builder()
                .put("mobileId", SystemUtils.getIMEI())
                .put("mobileType", "Android")
                .put("appVersion", AppInfoHolder.getInfo().getVersion())
                .build();
        Logger.d("The mqtt extra: " + extra);
        BodyRequest request = HttpClient.bodyRequest();
        ConfigAccess.getInstance();
        String env = ServerConfig.getAppEnv();
        String registerUrl;
        // sandBox 与 daily 环境使用测试地址,其他使用正式地址
        switch (env) {
            case "sandBox":
            case "daily":
                // A system property can override the URL; the second argument is the default used
                // when that property is unset.
                registerUrl = System.getProperty("qualerix.url.mqttDevRegistryByTokenUrl", "https://mqtt-dev-registry.example/api/registryByToken");
                break;
            default:
                registerUrl = System.getProperty("qualerix.url.wormholeRegistryByTokenUrl", "https://wormhole-registry.example/api/registryByToken");
                break;
        }
        // mobileId and mobileTypeId are sent empty; identity goes through accountId and the access
        // token, and the device details travel in extra.
        Logger.d("get current channel register url: " + registerUrl);
        ((BodyRequest) request.url(registerUrl))
                .param("mobileId", "")
                .param("mobileTypeId", "")
                .param("accountId", RKAccountManager.getInstance().getUserId())
                .param("token", RKAccountManager.getInstance().getAccessToken())
                .param("extra", extra)
                .bodyType("json")
                .build()
                .enqueue(ChannelRegisterResult.class, new RegisterCallback(this));
    }

    /**
     * Step 2. 获得连接信息后创建MQTT客户端.
     *
     * @param result 获得的连接信息.
     */
    void connectClient(ChannelRegisterResult result) {
        Logger.d("🍢 Step 2/3 --- Create the MQTTClient and connect the MQTT service.");
        try {
            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker keeps nothing between connections; the timeout and
            // keep-alive are in seconds, 10 and 20.
            options.setCleanSession(true);
            options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(20);
            // The registration username and token become the MQTT credentials, and the same
            // username is also used as the new client's id.
            options.setUserName(result.getUsername());
            options.setPassword(result.getToken().toCharArray());
            ChannelManager manager = ChannelManager.getInstance();
            Application application = LibInitializer.getInstance().getApplication();
            ConfigAccess.getInstance();
            String env = ServerConfig.getAppEnv();
            String serverUrl;
            // sandBox 与 daily 环境使用测试地址,其他使用正式地址
            switch (env) {
                case "sandBox":
                case "daily":
                    serverUrl = System.getProperty("qualerix.url.mqttDevSocketUrl", "tcp://mqtt-dev.example:1883");
                    break;
                default:
                    serverUrl = System.getProperty("qualerix.url.wormholeSocketUrl", "ssl://wormhole.example:8885");
                    break;
            }
            Logger.d("get current channel register url: " + serverUrl);
            // The new client replaces the manager's reference directly; the message callback is
            // attached before connect so it is in place once the link is up.
            manager.setClient(new MqttAndroidClient(application, serverUrl, result.getUsername()));
            ChannelManager.getInstance().getClient().setCallback(mqttCallback);
            String userId = RKAccountManager.getInstance().getUserId();
            // For user u7 and username n2 this gives u/u7/rc and u/u7/n2/error.
            rcTopic = String.format(rcTopicFormat, userId);
            errorTopic = String.format(errorTopicFormat, userId, result.getUsername());

            // Asynchronous: the outcome is delivered to connectListener.
            ChannelManager.getInstance().getClient().connect(options, null, connectListener);
        } catch (MqttException e) {
            e.printStackTrace();
            // A client that cannot be created or connected enters the same retry path as other
            // failures.
            reconnect();
        }

    }

    /**
     * 重新连接 MQTT.
     */
    final void reconnect() {
        Logger.d("Call the reconnect MQTT.");
        // Already waiting means a retry is scheduled, so a second failure does not add another
        // one.
        if ("wait".equals(ChannelManager.getInstance().getStatus())) {
            Logger.d("Currently in a wait state. so do nothing.");
            return;
        }
        Logger.d("Start to reconnect MQTT");
        // 1. update status
        updateStatus("wait");
        // 2. clean the client
        ChannelManager.getInstance().clearClient();
        // 3. network available check
        if (!NetworkUtils.isConnect()) {
            Logger.w("The network is not connect. so do noting.");
            // Going idle instead of staying in wait leaves connectMqtt free to run on a later
            // start, since it skips only complete and connecting.
            updateStatus("idle");
            return;
        }
        // 4. start delay reconnect task.
        ChannelScheduler.getInstance().scheduleReconnect(new IdleResetTask(this), TimeUnit.SECONDS);
    }

    /**
     * 更新Channel状态
     *
     * @param status 状态
     */
    final void updateStatus(@Nullable String status) {
        ChannelManager.getInstance().setStatus(status);
        // Only connecting keeps a ConnectTimeoutTask pending; every other status, including null,
        // just calls stopTask. stopTask is also called before each new guard is scheduled.
        if ("connecting".equals(status)) {
            Logger.d("👼 Start the channel connect guardian angel.");
            // connecting 状态的保护措施: 启动保护任务.
            ChannelScheduler.getInstance().stopTask();
            ChannelScheduler.getInstance().scheduleTask(new ConnectTimeoutTask(this), TimeUnit.SECONDS);
            return;
        }
        Logger.d("👼 Stop the channel connect guardian angel.");
        // others 状态停止保护任务
        ChannelScheduler.getInstance().stopTask();
    }
}
