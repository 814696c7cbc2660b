/*
 * Keeps the online/offline state of the account's cached devices current by two routes. Devices
 * that qualify for the message channel are checked in bulk with an authorized JSON POST, whose
 * reply flows through ClientInfoHttpCallback into StatusUpdateCallback. Other devices, and any id
 * passed to pingDeviceById, are probed with a "version" ping over the channel. Each ping stores a
 * FutureTask in offlineTaskMap and schedules it three seconds ahead. A pong event removes and
 * cancels it and marks the device online, while a timeout re-pings until the retry count reaches
 * 20 and then marks the device offline. The instance registers on the default EventBus when built,
 * so its handlers run on EventBus background threads alongside the single scheduler thread.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelDeviceBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.event.channel.EventAdjustDevice;
import com.qualerix.mobile.lib.entity.event.channel.EventDevicePong;
import com.qualerix.mobile.lib.entity.event.channel.EventLogin;
import com.qualerix.mobile.lib.entity.event.device.EventDevicePingStatus;
import com.qualerix.mobile.lib.entity.event.device.EventErrorCode;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelRegisterResult;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.xbase.crash.LogCenter;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceStatusCallback;
import com.qualerix.mobile.lib.xbase.ut.UTTracker;
import com.qualerix.mobile.lib.xbase.util.RKDeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceStatusManager {
    private static volatile DeviceStatusManager instance;
    /**
     * Keyed by device id; an entry means a ping is awaiting its pong or timeout. Synchronized, as it
     * is touched from the scheduler thread and EventBus background threads.
     */
    private Map<String, FutureTask> offlineTaskMap = Collections.synchronizedMap(new HashMap<String, FutureTask>());
    /**
     * One thread runs every timeout, so two timeouts never execute at once; each fired timeout may
     * itself send the next ping and schedule the next timeout here.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Compared part by part as numbers, so "2.10.0" sorts above "2.2.6".
     */
    private static String MIN_OTA_VERSION = "2.2.6";
    /**
     * Wait between sending a ping and treating it as unanswered; with 21 attempts (counts 0 to
     * 20), a silent device is marked offline after roughly 63 seconds.
     */
    private static final int PING_TIMEOUT_MS = 3 * 1000;

    /**
     * Double-checked locking on the volatile field ensures a single instance, and therefore a
     * single EventBus registration, even when two threads call this at once.
     */
    static DeviceStatusManager getInstance() {
        if (instance == null) {
            synchronized (DeviceStatusManager.class) {
                if (instance == null) {
                    instance = new DeviceStatusManager();
                }
            }
        }
        return instance;
    }

    private DeviceStatusManager() {
        // Registering here makes the @Subscribe handlers below live from the moment the singleton
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds one request entry per device that passes canUseMqtt and sends them all in a single
     * query. Devices rejected for their type or old firmware are pinged instead, as a side effect
     * of canUseMqtt. If every device is filtered out, the request is still sent with an empty
     * list. Nothing is sent when the cache is null or empty.
     */
    public final void checkAllDeviceStatus() {
        List<RKDevice> cachedDeviceList = DeviceManager.getInstance().getCachedDevices();
        List<ChannelDeviceBean> deviceBeanList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(cachedDeviceList)) {
            Logger.d("checkAllDeviceStatus cachedDeviceList size = " + cachedDeviceList.size());
            for (RKDevice device : cachedDeviceList) {
                // Null entries in the cache are skipped rather than failing the whole pass.
                if (device == null) {
                    continue;
                }
                boolean canUseMqtt = canUseMqtt(device);
                if (canUseMqtt) {
                    ChannelDeviceBean deviceBean = buildDeviceBean(device);
                    deviceBeanList.add(deviceBean);
                }
            }
            requestDeviceStatus(deviceBeanList);
        } else {
            Logger.w("checkAllDeviceStatus cachedDeviceList is empty please check");
        }
    }

    /**
     * Decides whether a device's status can come from the server query, checking in order. An
     * empty type id gives false with no ping. The first fixed type id gives false after starting a
     * ping. Missing basic info or OTA string gives false with no ping. The second fixed type id
     * with a build version below MIN_OTA_VERSION gives false after a ping. Anything else gives
     * true. Because the first type is tested before the OTA check, it is pinged even without OTA
     * data.
     */
    private boolean canUseMqtt(RKDevice device) {
        if (TextUtils.isEmpty(device.getTypeId())) {
            Logger.d("deviceTypeId is empty");
            return false;
        }

        //AillenType不支持Mqtt
        if ("BEC65FC0F5CA4B22A7A1E38860714C33".equals(device.getTypeId())) {
            Logger.d("this device is Alien, so don't support mqtt, start to ping");
            pingDevice(device);
            return false;
        }

        //ota为空的异常数据过滤
        if (device.getBasic_info() == null || TextUtils.isEmpty(device.getBasic_info().getOta())) {
            Logger.d("deviceBasicInfo or ota is invalid");
            return false;
        }

        Logger.d(device.getRokiId() + " ota = " + device.getBasic_info().getOta());
        //Pebble设备升级到2.2.6或者以上才支持
        if ("98EA4B548AEB4A329D21615B9ED060E5".equals(device.getTypeId())) {
            // Only this type is held to the minimum version; every other type passes with any
            // non-empty OTA string.
            String buildVersion = RKDeviceUtils.getBuildVersion(device.getBasic_info().getOta());
            if (compareVersion(buildVersion, MIN_OTA_VERSION) < 0) {
                Logger.d("this device is pebble, but ota lower than min ota, so don't support mqtt, start to ping");
                pingDevice(device);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a negative, zero or positive result like Long.compare, walking the longer of the two
     * part lists. Example: "2.2.5" against "2.2.6" first differs at index 2 and gives a negative
     * result, so the ping path is taken. "2.2" equals "2.2.0" because missing parts count as 0.
     */
    private static int compareVersion(String left, String right) {
        String[] l = left.split("\\.");
        String[] r = right.split("\\.");
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            int diff = Long.compare(versionPart(l, i), versionPart(r, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Reads only the leading digits of one dot-separated part. So "6-beta" yields 6, while a part
     * with no leading digit, such as "rc1" or "", yields 0. A digit run too long for a long makes
     * Long.parseLong throw NumberFormatException.
     */
    private static long versionPart(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        String digits = parts[index].replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * Single-device form of checkAllDeviceStatus, used on login. Unlike the bulk pass, a device
     * with an empty type id returns quietly before canUseMqtt, and no query is sent when the
     * device is pinged instead.
     */
    private void checkDeviceStatusById(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.w("The deviceId is empty.");
            return;
        }
        RKDevice device = DeviceManager.getInstance().getDeviceById(deviceId);
        if (device == null || TextUtils.isEmpty(device.getTypeId())) {
            return;
        }
        boolean canUseMqtt = canUseMqtt(device);
        if (canUseMqtt) {
            List<ChannelDeviceBean> deviceList = new ArrayList<>();
            ChannelDeviceBean deviceBean = buildDeviceBean(device);
            deviceList.add(deviceBean);
            requestDeviceStatus(deviceList);
        }
    }

    /**
     * Sends the status query for the given entries, with isContainOffline true so offline clients
     * are returned too. Without a channel registration result there is no Authorization header to
     * send, so it returns with no request and no callback. Results land in StatusUpdateCallback,
     * which writes each client's state into DeviceManager.
     */
    private void requestDeviceStatus(List<ChannelDeviceBean> deviceInfoList) {
        final IGetDeviceStatusCallback callback = new StatusUpdateCallback(this);
        ChannelRegisterResult channelRegisterResult = ChannelManager.getInstance().getRegisterResult();
        if (channelRegisterResult == null) {
            Logger.d("mqtt userName of token is inValid");
            return;
        }
        BodyRequest request = HttpClient.post();
        ConfigAccess.getServerConfig();
        String url;
        // Only "daily" and "sandBox" select the development registry; "release" and any other
        // value fall through to the production one.
        switch (ServerConfig.getAppEnv()) {
            case "daily":
            case "sandBox":
                url = "https://mqtt-dev-registry.example/api/getAccountClients";
                break;
            case "release":
            default:
                url = "https://wormhole-registry.example/api/getAccountClients";
                break;
        }
        Logger.d("get current device status url: " + url);
        request.url(url)
                .addHeader("Authorization", channelRegisterResult.authorizationHeader())
                .addParam("devices", deviceInfoList)
                .addParam("isContainOffline", true)
                .setBodyType("json")
                .build()
                .call()
                .enqueue(ClientInfoResponse.class, new ClientInfoHttpCallback(this, callback));
    }

    private void requestDeviceStatus(List<ChannelDeviceBean> deviceInfoList, IGetDeviceStatusCallback callback) {
        ChannelRegisterResult channelRegisterResult = ChannelManager.getInstance().getRegisterResult();
        if (channelRegisterResult == null) {
            Logger.d("mqtt userName of token is inValid");
            return;
        }
        BodyRequest request = HttpClient.post();
        ConfigAccess.getServerConfig();
        String url;
        switch (ServerConfig.getAppEnv()) {
            case "daily":
            case "sandBox":
                url = "https://mqtt-dev-registry.example/api/getAccountClients";
                break;
            case "release":
            default:
                url = "https://wormhole-registry.example/api/getAccountClients";
                break;
        }
        Logger.d("get current device status url: " + url);
        request.url(url)
                .addHeader("Authorization", channelRegisterResult.authorizationHeader())
                .addParam("devices", deviceInfoList)
                .addParam("isContainOffline", true)
                .setBodyType("json")
                .build()
                .call()
                .enqueue(ClientInfoResponse.class, new ClientInfoHttpCallback(this, callback));
    }

    /**
     * Public entry for probing one device. An unknown id only logs, whereas the checks inside
     * startPingTask report failures as EventErrorCode events.
     */
    public final void pingDeviceById(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.w("The deviceId is empty.");
            return;
        }
        RKDevice device = DeviceManager.getInstance().getDeviceById(deviceId);
        if (device == null) {
            Logger.w("Can't find the Zentro device from deviceId: " + deviceId);
            return;
        }
        pingDevice(device);
    }

    private void pingDevice(RKDevice device) {
        startPingTask(0, device);
    }

    /**
     * Sends one ping and arms its timeout; count is the number of earlier unanswered pings in the
     * chain, 0 for a fresh probe. Any failure before sending is reported as an EventErrorCode
     * event, and nothing is scheduled.
     */
    private void startPingTask(int count, RKDevice device) {
        if (device == null || TextUtils.isEmpty(device.getRokiId())) {
            Logger.e("RCShakingHands sendACK deviceId is null");
            EventBus.getDefault().post(new EventErrorCode("", "ping_device_ID_EMPTY", "get device status fail,deviceId is empty"));
            return;
        }

        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("RCShakingHands userId is empty ");
            EventBus.getDefault().post(new EventErrorCode(device.getRokiId(), "ping_device_USER_ID_EMPTY", "get device status fail,userId is empty"));
            return;
        }

        String deviceId = device.getRokiId();

        PingTimeoutTask pingTask = new PingTimeoutTask(count, device);
        FutureTask pingRunnable = new FutureTask(pingTask);
        // The check and the put happen under the map's own lock, so two threads cannot both start
        // a chain for the same device. A second request while one is pending is rejected with
        // ping_device_SAME_TASK_RUNNING.
        synchronized (offlineTaskMap) {
            if (offlineTaskMap.containsKey(device.getRokiId())) {
                Logger.w("RCShakingHands offlineTaskMap have same runnable running");
                EventBus.getDefault().post(new EventErrorCode(device.getRokiId(), "ping_device_SAME_TASK_RUNNING", "get device status fail,same task is running"));
                return;
            }
            offlineTaskMap.put(device.getRokiId(), pingRunnable);
        }

        String deviceTypeId = device.getTypeId();
        // Only an offline device is moved to the intermediate "ping" state and announced with
        // EventDevicePingStatus; other states are left as they are while the probe runs.
        if ("offline".equals(device.getState())) {
            device.setState("ping");
            Logger.d("device = " + deviceId + " start to ping");
            EventDevicePingStatus eventDevicePingStatus = new EventDevicePingStatus(deviceId);
            EventBus.getDefault().post(eventDevicePingStatus);
        }

        ChannelPublishBean pingDevice = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .deviceTypeId(deviceTypeId)
                .topic("version")
                .text("1")
                .build();
        Logger.d("-------ping------- deviceId =" + deviceId);
        // The entry is stored before the ping is sent, so a very fast pong finds and cancels it.
        ChannelManager.getInstance().publishBean(pingDevice, null);

        Logger.i("RCShakingHands startOffLineTask is called deviceId: " + device.getRokiId());
        // The FutureTask wraps PingTimeoutTask and runs after PING_TIMEOUT_MS unless onDevicePong
        // cancels it first.
        scheduler.schedule(pingRunnable, PING_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Removing the entry both stops the pending timeout and frees the device for a new ping. If
     * the pong arrives after a timeout already fired, the entry removed is the retry's, which ends
     * the chain. The device is marked online even when no entry exists.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDevicePong(EventDevicePong eventDevicePong) {
        if (eventDevicePong == null) {
            Logger.w("The data is empty.");
            return;
        }

        String rokiId = eventDevicePong.getFrom();
        Logger.d(rokiId + "-----------PONG------------ version=" + eventDevicePong.getText());

        Logger.i("RCConnection removeTask is called deviceId: " + rokiId);
        FutureTask runnable = offlineTaskMap.remove(rokiId);
        if (runnable != null) {
            runnable.cancel(true);
        }

        DeviceManager.getInstance().updateOnlineStatus(rokiId, "online");
    }

    /**
     * Treats an adjust event as proof the device is reachable: a known device that is not online
     * is marked online, while an unknown id or an already online device is left alone. No pending
     * ping is cancelled here, so a running ping chain continues.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAdjustDeviceStatus(EventAdjustDevice eventAdjustDevice) {
        if (eventAdjustDevice == null || TextUtils.isEmpty(eventAdjustDevice.getDeviceId())) {
            Logger.w("The event is invalid.");
            return;
        }
        Logger.d(eventAdjustDevice.getDeviceId() + "----------- Adjust------------");
        RKDevice device = DeviceManager.getInstance().getDeviceById(eventAdjustDevice.getDeviceId());
        if (device != null && !device.isOnline()) {
            DeviceManager.getInstance().updateOnlineStatus(eventAdjustDevice.getDeviceId(), "online");
        }
    }

    /**
     * The device id comes from getForm(), and an empty value is ignored. The device then goes
     * through checkDeviceStatusById, so it is either queried from the server or pinged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLogin(EventLogin eventLogin) {
        if (eventLogin == null || TextUtils.isEmpty(eventLogin.getForm())) {
            Logger.w("The data is empty.");
            return;
        }
        Logger.d("Receive the login event, so start to ping devices.");
        String deviceId = eventLogin.getForm();
        checkDeviceStatusById(deviceId);
    }

    private void cancelPingTask(String deviceId) {
        Logger.i("RCConnection removeTask is called deviceId: " + deviceId);
        FutureTask runnable = offlineTaskMap.remove(deviceId);
        if (runnable != null) {
            runnable.cancel(true);
        }
    }

    private void scheduleOfflineTask(int count, RKDevice device) {
        Logger.i("RCShakingHands startOffLineTask is called deviceId: " + device.getRokiId());
        PingTimeoutTask pingTask = new PingTimeoutTask(count, device);
        FutureTask pingRunnable = new FutureTask(pingTask);
        offlineTaskMap.put(device.getRokiId(), pingRunnable);
        scheduler.schedule(pingRunnable, PING_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Entry sent in the "devices" list of the status query. The user id is read at build time, so
     * it reflects the account signed in at that moment.
     */
    private static ChannelDeviceBean buildDeviceBean(RKDevice device) {
        return ChannelDeviceBean.builder()
                .userId(RKAccountManager.getInstance().getUserId())
                .deviceTypeId(device.getTypeId())
                .deviceId(device.getRokiId())
                .build();
    }

    /**
     * Timeout for one ping attempt; it runs on the scheduler thread only when no pong cancelled it
     * within PING_TIMEOUT_MS.
     */
    private final class PingTimeoutTask implements Callable {
        private int retryCount;
        private RKDevice device;

        PingTimeoutTask(int retryCount, RKDevice device) {
            this.retryCount = retryCount;
            this.device = device;
        }

        @Override
        public final Object call() {
            String deviceId = device.getRokiId();
            Logger.w("3s not have topic pong: " + deviceId + " ;count: " + retryCount);
            //去除本身的ping状态
            if (offlineTaskMap.containsKey(deviceId)) {
                Logger.d("removeTask is called deviceId: " + deviceId);
                // The entry must be gone before startPingTask runs, otherwise its duplicate check
                // would reject the retry.
                offlineTaskMap.remove(deviceId);
            }
            // Counts run from 0 to 20. The timeout of attempt 19 starts attempt 20, and only the
            // timeout of attempt 20 takes the else branch, so a device is declared offline after
            // 21 unanswered pings.
            if (retryCount < 20) {
                Logger.d("The ping device: " + deviceId + " is failed, so retry to ping.");
                retryCount++;
                startPingTask(retryCount, device);
            } else {
                // The chain ends here with no new entry in offlineTaskMap, so a later call can
                // probe the device again.
                DeviceManager.getInstance().updateOnlineStatus(deviceId, "offline");

                LogCenter.Companion.getInstance().logDevice("deviceOffline", deviceId);
                UTTracker.reportDeviceOffline();

            }
            return null;
        }
    }
}
