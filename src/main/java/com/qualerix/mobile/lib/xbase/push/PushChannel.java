/*
 * Holds process-wide push state in static atomics behind a lazily created singleton: whether the
 * device is registered with the server, and the device id from the cloud push service.
 * initPushServices registers cloud push and calls MiPushRegister and HuaWeiRegister. When cloud
 * push succeeds, AliRegisterCallback runs DeviceIdSyncTask, which stores the id and calls
 * registerChannel. registerChannel sends a registerUserDevice request when logged in with a device
 * id, and PushRegisterCallback sets the flag on success. unregisterChannel clears the flag and
 * sends unRegisterUserDevice.
 */
package com.qualerix.mobile.lib.xbase.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 消息推送通道,在这里实现所有开启关闭的逻辑
 */
public class PushChannel {

    /**
     * 单例
     */
    private volatile static PushChannel instance;

    private PushChannel() {
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance
     * without taking the lock.
     */
    public static PushChannel getInstance() {
        if (instance == null) {
            synchronized (PushChannel.class) {
                if (instance == null) {
                    instance = new PushChannel();
                }
            }
        }
        return instance;
    }

    // 是否注册到RAPI平台
    private final static AtomicBoolean registered = new AtomicBoolean(false);

    /***
     * 小米推送设置
     */
    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    /**
     * 初始化推送服务
     */
    private static void initPushServices(Context context) {
        // 初始化阿里云推送
        Logger.i("Start to init AliCloudChannel.");
        PushServiceFactory.init(context);
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();

        Logger.i("Start to register the AliCloudChannel.");
        // A successful registration leads, through AliRegisterCallback and DeviceIdSyncTask, to
        // registerChannel with the new device id.
        cloudPushService.register(context, new AliRegisterCallback(cloudPushService)); // 推送服务注册

        Logger.i("Start to register the XiaoMi Push.");
        MiPushRegister.register(context, XIAOMI_APP_ID, XIAOMI_APP_KEY);

        Logger.i("Start to register the HuaWei Push.");
        HuaWeiRegister.register(context);
    }

    /**
     * 负责向RAPI服务发起注册的逻辑
     */
    public final void registerChannel() {
        Logger.d("Start to register the PushChannel to RAPI");
        // The guards run in this order, and each returns without sending anything: already
        // registered, no access token, then empty device id.
        if (isRegistered()) {
            Logger.w("The PushChannel is Registered, so do nothing.");
            return;
        }

        if (TextUtils.isEmpty(RKAccountManager.getInstance().getAccessToken())) {
            Logger.w("Currently not logged in. so do nothing.");
            return;
        }

        // 校验deviceId的合法性
        if (TextUtils.isEmpty(getDeviceId())) {
            Logger.w("The Mobile DeviceId is empty. so do nothing.");
            return;
        }

        Logger.i("Start call to register the Push Channel.");
        // registered turns true only when PushRegisterCallback sees a successful reply, so a call
        // made while this request is pending passes the guards and sends another request.
        RKRapiRequest request = new RKRapiRequest.Builder().setAPI("com.qualerix.server.service.pushmessagegw.registerUserDevice").setAPIVersion("1.0").addStringParams("deviceId",
                getDeviceId()).addStringParams("deviceType", "ANDROID").setPversion("1.0.0").build();
        RapiManager.getInstance().sendRequest(request, new PushRegisterCallback(this));
    }

    /**
     * 解绑注册通道
     */
    public synchronized final void unregisterChannel() {
        if (!isRegistered()) {
            Logger.w("The PushChannel is UnRegistered, so do nothing.");
            return;
        }

        // The flag is cleared before the request is sent, and UnregisterCallback never restores
        // it, so after a failed unregister registerChannel will still register again.
        setRegistered(false);
        Logger.i("Start call to unRegister the Push Channel.");
        RKRapiRequest request = new RKRapiRequest.Builder().setAPI("com.qualerix.server.service.pushmessagegw.unRegisterUserDevice").setAPIVersion("1.0").setPversion("1.0.0").build();
        RapiManager.getInstance().sendRequest(request, new UnregisterCallback(this));
    }

    /**
     * pushChannel是否已经注册
     */
    private static boolean isRegistered() {
        Logger.i("current PushChannel state: " + (registered.get() ? "Registered" : "Unregister"));
        return registered.get();
    }

    /**
     * 刷新push注册状态
     */
    static void setRegistered(boolean isRegistered) {
        registered.getAndSet(isRegistered);
        Logger.i("current PushChannel state updated: " + (registered.get() ? "Registered" : "Unregister"));
    }

    /**
     * 设置本机的设备id
     */
    static final AtomicReference<String> deviceId = new AtomicReference<>("");

    static void setDeviceId(String deviceId) {
        // Null or empty ids are ignored, and the previous id is kept.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        PushChannel.deviceId.getAndSet(deviceId);
        Logger.i("Set the mobile DeviceID: " + PushChannel.deviceId.get());
    }

    /**
     * 获取本机的设备id
     */
    private static String getDeviceId() {
        Logger.i("Get the mobile DeviceID: " + PushChannel.deviceId.get());
        // deviceId starts as "" and setDeviceId rejects empty values, so this returns the stored
        // id or "", never null.
        if (!TextUtils.isEmpty(PushChannel.deviceId.get())) {
            return PushChannel.deviceId.get();
        } else {
            return "";
        }
    }
}
