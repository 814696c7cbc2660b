/*
 * Exposes device operations to SDK callers by forwarding each one to DeviceManager's caches,
 * ChannelManager or RapiManager, and reports many of the calls to SDKUTCenter. Asynchronous
 * results come back through the caller's callback, while getBasicInfo, getCurrentDevice and
 * getDevice return their value directly. Pinging keeps per-device state. pingDevice stores the
 * callback and a 20-second timeout Future under the device id. Later EventBus pong, status or
 * error events find both by that id, cancel the timeout and answer the callback once.
 */
package com.qualerix.mobile.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.device.BasicInfo;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.entity.event.channel.EventDevicePong;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceStatus;
import com.qualerix.mobile.lib.entity.event.device.EventErrorCode;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceNightMode;
import com.qualerix.mobile.lib.xbase.device.callback.IGetLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IPingDeviceCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateNickNameCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;
import com.qualerix.mobile.sdk.callback.SDKServiceInfoCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备/渠道管理类
 */
public final class SDKDeviceManager {

    /**
     * 默认昵称前缀
     */
    public static String initDeviceNickPrefix = "";

    /**
     * Seconds a ping waits for a pong, status or error event before its PingTimeoutTask is due;
     * the schedule call pairs it with TimeUnit.SECONDS.
     */
    private static final int TIMEOUT = 20;
    /**
     * 用于缓存ping设备的回调
     */
    Map<String, IPingDeviceCallback> pingCallbackMap = Collections.synchronizedMap(new HashMap<String, IPingDeviceCallback>());

    /**
     * 用于缓存ping设备的定时任务
     */
    Map<String, Future> futureMap = Collections.synchronizedMap(new HashMap<String, Future>());

    SDKDeviceManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取所有设备信息
     */
    public final void getDeviceList(@NonNull SDKGetDeviceListCallback callback) {
        // The caller's callback is not handed to DeviceManager directly but wrapped, together with
        // this manager, in DeviceListCallbackWrapper. The report to SDKUTCenter follows once the
        // fetch has started, not once it completes.
        DeviceManager.getInstance().fetchDeviceList(new DeviceListCallbackWrapper(this, callback));
        SDKUTCenter.deviceList();
    }

    /**
     * 获取设备基础信息
     */
    public final BasicInfo getBasicInfo(@NonNull String deviceId) {
        // Synchronous: the call is reported first, then the info is returned straight from
        // DeviceManager with no callback involved.
        SDKUTCenter.deviceBaseInfo(deviceId);
        return DeviceManager.getInstance().getBasicInfo(deviceId);
    }

    /**
     * 获取设备地理位置信息
     */
    public final void getLocation(@NonNull String deviceId, @NonNull IGetLocationCallback callback) {
        SDKUTCenter.deviceLocation(deviceId);
        // Location reads and writes, nickname changes and unbinding all go through the object
        // returned by DeviceManager.getTtsCache(), while night mode uses getDeviceListCache().
        DeviceManager.getTtsCache().getLocation(deviceId, callback);
    }

    /**
     * 更新设备地理位置
     */
    public final void updateLocation(@NonNull String deviceId, @NonNull RKDeviceLocation location,
                                     @NonNull IUpdateLocationCallback callback) {
        // Unlike its neighbours, the location update is not reported to SDKUTCenter; the outcome
        // reaches the caller only through the callback.
        DeviceManager.getTtsCache().updateLocation(deviceId, location, callback);
    }

    /**
     * 更新设备昵称
     */
    public final void updateNick(@NonNull String deviceId, @NonNull String nick,
                                 @NonNull IUpdateNickNameCallback callback) {
        // The nickname change is sent first and reported afterwards; the report does not wait for
        // the callback.
        DeviceManager.getTtsCache().updateNickName(deviceId, nick, callback);
        SDKUTCenter.deviceUpdateNick(deviceId);
    }

    /**
     * Writes the static field, so the prefix is shared by every SDKDeviceManager instance and by
     * any code reading initDeviceNickPrefix directly; the last call wins.
     */
    public final void setInitDeviceNickPrefix(@NonNull String nickPrefix) {
        Logger.d("SDKDeviceManager setDefaultDeviceNickPrefix nickPrefix = "
                + nickPrefix);
        SDKDeviceManager.initDeviceNickPrefix = nickPrefix;
    }

    /**
     * 获取升级信息
     */
    public final void getVersionInfo(@NonNull String deviceId, IChannelPublishCallback callback) {
        SDKUTCenter.deviceVersion(deviceId);
        DeviceManager.getTtsCache();
        // @NonNull is only an annotation, so null or "" can still arrive here. TextUtils.isEmpty
        // catches both, and the caller gets onFailed without anything being published. The report
        // above has already happened, so rejected calls are counted too. The callback is optional
        // and is skipped when null.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.i("getVersionInfo deviceId is empty");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // The update query is a channel publish to the device on the fixed topic
        // sys_update_available; ChannelManager reports the publish result through the same
        // callback.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .topic("sys_update_available").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, callback);
    }

    /**
     * 升级系统
     */
    public final void startSystemUpdate(@NonNull String deviceId, IChannelPublishCallback callback) {
        SDKUTCenter.deviceUpdate(deviceId);
        DeviceManager.getTtsCache();
        if (TextUtils.isEmpty(deviceId)) {
            Logger.i("startSystemUpdate deviceId is empty");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // Unlike the version query and reset, the upgrade command is a ForwardMessage from the
        // signed-in user id to the device. It carries a fixed JSON intent as content, and the same
        // domain string is set as both domain and getInfos.
        ForwardMessage forwardMessage = new ForwardMessage();
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(deviceId);
        forwardMessage.setDomain("com.qualerix.system.upgrade");
        forwardMessage.setContent("{\"intent\":\"start_sys_upgrade\"}");
        forwardMessage.setGetInfos("com.qualerix.system.upgrade");
        // Sent through ChannelManager.publishMessage on the "forward" topic, addressed by device
        // id, rather than as a ChannelPublishBean.
        ChannelManager.getInstance().publishMessage(deviceId, "forward", forwardMessage,
                callback);
    }

    /**
     * 与设备解绑
     */
    public final void unbindDevice(@NonNull String deviceId, @NonNull IUnbindDeviceCallback callback) {
        SDKUTCenter.deviceUnbind(deviceId);
        DeviceManager.getTtsCache().unbindDevice(deviceId, callback);
    }

    /**
     * 设置当前选中设备
     */
    public final void setCurrentDevice(@NonNull SDKDevice sdkDevice) {
        // Converts with SDKDevice.sdkDeviceMappingToRKDevice and leaves DeviceManager holding the
        // selection. This class keeps no copy; getCurrentDevice maps DeviceManager's device back
        // on each call.
        DeviceManager.getInstance().selectDevice(SDKDevice.sdkDeviceMappingToRKDevice(sdkDevice));
    }

    /**
     * 查询当前选中设备
     */
    public final SDKDevice getCurrentDevice() {
        return SDKDevice.rkDeviceMappingToSDKDevice(DeviceManager.getInstance().getCurrentDevice());
    }

    /**
     * 查询指定 deviceId 的设备
     */
    public final SDKDevice getDevice(@NonNull String deviceId) {
        return SDKDevice.rkDeviceMappingToSDKDevice(DeviceManager.getInstance().getDeviceById(deviceId));
    }

    /**
     * 重置设备
     */
    public final void resetDevice(@NonNull String deviceId, IChannelPublishCallback callback) {
        SDKUTCenter.deviceReset(deviceId);
        DeviceManager.getTtsCache();
        // Same guard as getVersionInfo but logged at error level; the reset itself is a channel
        // publish on the reset_settings topic.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("resetDevice deviceId is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        ChannelPublishBean publishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .topic("reset_settings").build();
        ChannelManager.getInstance().publishBean(publishBean, callback);
    }

    /**
     * Ping 设备
     */
    public final void pingDevice(SDKDevice device, IPingDeviceCallback callback) {
        // A null device fails at once with an empty device id and code "-1"; the callback is used
        // here without a check, so it has to be non-null.
        if (device == null) {
            callback.onFailed("", "-1", "SDKDevice is null");
            return;
        }
        // The callback is stored and the timeout scheduled before the ping is sent, so a reply
        // arriving at once still finds both. The map holds one callback per device id. Pinging the
        // same device again before a reply replaces the stored callback, and only the latest
        // caller is answered.
        pingCallbackMap.put(device.getDeviceId(), callback);
        startTimeoutTask(device.getDeviceId());
        DeviceManager.getPingInstance().pingDeviceById(device.getDeviceId());
    }

    /**
     * 开启ping设备的超时任务
     */
    private void startTimeoutTask(String deviceId) {
        // The Future is kept so that changeDeviceStatus and onPingDeviceErrorEvent can cancel it
        // by device id. For example, a ping at t=0 whose pong arrives at t=3 s cancels the task
        // due at t=20 s.
        Future future = TaskExecutor.getInstance().schedule(new PingTimeoutTask(this, deviceId), TIMEOUT, TimeUnit
                .SECONDS);
        futureMap.put(deviceId, future);
    }

    /**
     * 监听EventBus上报的消息
     *
     * @param pong : 成功消息
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onDevicePong(EventDevicePong pong) {
        // BACKGROUND mode keeps this handler off the Android main thread, so the
        // IPingDeviceCallback reached through changeDeviceStatus is also called off the main
        // thread. A pong always counts as online, keyed by its sender id.
        if (pong == null) {
            Logger.w("The data is empty.");
            return;
        }

        changeDeviceStatus(pong.getFrom(), true);
    }

    /**
     * Status events may report online or offline. Either way the pending ping is answered with
     * onSuccess carrying that flag, so an offline device still counts as a success, with isOnline
     * false.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onPingDeviceSuccessEvent(EventDeviceStatus eventDeviceStatus) {
        if (eventDeviceStatus == null) {
            Logger.w("The data is empty.");
            return;
        }

        changeDeviceStatus(eventDeviceStatus.getDeviceId(), eventDeviceStatus.isOnline());
    }

    /**
     * 修改设备状态
     */
    private void changeDeviceStatus(String deviceId, boolean isOnline) {
        // Events without a device id are dropped before either map is touched.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.w("The deviceId is empty.");
            return;
        }

        // The timeout is cancelled and removed before the callback check, so any event for the
        // device clears its pending timeout whether or not a callback is still waiting.
        if (futureMap != null && futureMap.size() > 0) {
            TaskExecutor.getInstance().cancel(futureMap.get(deviceId));
            futureMap.remove(deviceId);
        }
        // With no pending ping for this id, as with an unsolicited status change, no caller is
        // notified.
        IPingDeviceCallback callback = pingCallbackMap.get(deviceId);
        if (callback == null) {
            return;
        }

        // The callback is removed before it runs, so a ping to the same id started inside
        // onSuccess keeps its own entry.
        pingCallbackMap.remove(deviceId);
        callback.onSuccess(deviceId, isOnline);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onPingDeviceErrorEvent(EventErrorCode eventErrorCode) {
        // Mirrors changeDeviceStatus for failures: the timeout is cancelled, and the pending
        // callback, if any, is removed and then given the event's error code and message.
        String deviceId = eventErrorCode.getDeviceId();
        TaskExecutor.getInstance().cancel(futureMap.get(deviceId));
        futureMap.remove(deviceId);
        IPingDeviceCallback callback = pingCallbackMap.get(deviceId);
        if (callback == null) {
            return;
        }

        pingCallbackMap.remove(deviceId);
        callback.onFailed(deviceId, eventErrorCode.getErrorCode(), eventErrorCode.getErrorMsg());
    }

    /**
     * 获取指定设备的免打扰模式
     */
    public final void getNightMode(String deviceId, @NonNull IGetDeviceNightMode callback) {
        // The report to SDKUTCenter follows the request and does not wait for its answer.
        DeviceManager.getDeviceListCache().getNightMode(deviceId, callback);
        SDKUTCenter.getNightMode(deviceId);
    }

    /**
     * 更新指定设备的免打扰配置
     */
    public final void updateNightMode(String deviceId, NightModeBean nightModeBean,
                                      IUpdateCustomInfoCallback callback) {
        DeviceManager.getDeviceListCache().updateNightMode(deviceId, nightModeBean, callback);
        // nightModeBean is read again after the update is sent, to report its start and end times
        // alongside the device id.
        SDKUTCenter.updateNightMode(deviceId, nightModeBean.getStartTime(), nightModeBean.getEndTime());
    }

    /**
     * 获取服务信息
     *
     * @param deviceId  Roki DeviceId
     * @param namespace 数据命名空间
     * @param key       获取的key
     */
    public final void getServiceInfo(@NonNull String deviceId, @NonNull String namespace, @NonNull String key,
                                     @NonNull SDKServiceInfoCallback callback) {
        // Parameters are checked in the order deviceId, namespace, key. The first empty one ends
        // the call with ERROR_PARAM_INVALID and a message naming it, and no request is sent. For
        // example, deviceId "d1" with namespace "" and key "" fails on namespace only.
        if (TextUtils.isEmpty(deviceId)) {
            if (callback != null) {
                callback.onFailed("ERROR_PARAM_INVALID", "The deviceId is invalid.");
            }
            return;
        }
        if (TextUtils.isEmpty(namespace)) {
            if (callback != null) {
                callback.onFailed("ERROR_PARAM_INVALID", "The namespace is invalid.");
            }
            return;
        }
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onFailed("ERROR_PARAM_INVALID", "The key is invalid.");
            }
            return;
        }

        // Read request with a fixed API name, API version 1.0 and pversion 1.0.0, carrying the
        // device id, namespace and key as string parameters. ServiceInfoResponseCallback, built
        // with this manager and the caller's callback, receives the reply.
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getRokiInfo")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", namespace)
                .addStringParams("key", key)
                .build();
        // The whole request is written to the debug log via toString, including its parameters.
        Logger.d("Request - " + request.toString());
        RapiManager.getInstance().sendRequest(request, new ServiceInfoResponseCallback(this, callback));
    }

    /**
     * 存储服务信息
     *
     * @param deviceId  Roki DeviceId
     * @param namespace 数据命名空间
     * @param infoJson  存储的JSON数据
     */
    public final void storeServiceInfo(@NonNull String deviceId, @NonNull String namespace, @NonNull String infoJson,
                                       @NonNull SDKServiceInfoCallback callback) {
        // Same ordered validation as getServiceInfo, with infoJson checked last; only emptiness is
        // checked, not whether infoJson parses as JSON.
        if (TextUtils.isEmpty(deviceId)) {
            if (callback != null) {
                callback.onFailed("ERROR_PARAM_INVALID", "The deviceId is invalid.");
            }
            return;
        }
        if (TextUtils.isEmpty(namespace)) {
            if (callback != null) {
                callback.onFailed("ERROR_PARAM_INVALID", "The namespace is invalid.");
            }
            return;
        }
        if (TextUtils.isEmpty(infoJson)) {
            if (callback != null) {
                callback.onFailed("ERROR_PARAM_INVALID", "The infoJson is invalid.");
            }
            return;
        }

        // Request parameter
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", namespace)
                .addStringParams("kvMap", infoJson)
                .build();
        // infoJson is sent unchanged as the kvMap string parameter of the store API. The reply
        // goes to ServiceInfoStringCallback, not the response callback used for reads.
        RapiManager.getInstance().sendRequest(request, new ServiceInfoStringCallback(this, callback));
    }
}
