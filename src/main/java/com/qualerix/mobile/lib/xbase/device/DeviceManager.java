/*
 * Keeps the app's list of linked devices and the selected current device, both in memory and in
 * preference storage, and wraps the remote calls that read or change device data. A fetched device
 * list goes into updateDeviceList, which merges locally known fields from the old entries, saves
 * the result, posts EventBus notifications and then picks a current device. Readers use
 * getCachedDevices, which falls back to the stored list and starts a rate-limited remote refresh
 * when memory is empty. Default-skill and supported-device-type answers are cached per device id
 * or app id. Accent changes are written to the device's basic_info namespace through RAPI
 * requests.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.R;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.Accent;
import com.qualerix.mobile.lib.entity.bean.device.BasicInfo;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoResponse;
import com.qualerix.mobile.lib.entity.bean.device.skill.SupportDeviceTypeResponse;
import com.qualerix.mobile.lib.entity.event.device.EventCacheDeviceInfoChange;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceChange;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceStatus;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceListChange;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceStatus;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.cache.AccountCache;
import com.qualerix.mobile.lib.xbase.device.callback.IChangeTTSValueCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IDeleteCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillByDomainCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceListCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISaveCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISelectAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.device.customconfig.CustomConfigManager;
import com.qualerix.mobile.lib.xbase.device.wakeup.WakeupConfigManager;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;
import com.qualerix.mobile.lib.xbase.mobile.InternalAppConfig;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceTypeInfoBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;
import com.qualerix.mobile.lib.xbase.storage.DeviceCache;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton. Every static helper below reaches its state through getInstance, so
 * calling any of them also creates the manager.
 */
public class DeviceManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed manager.
     */
    private volatile static DeviceManager instance;

    /**
     * 2 * 60 * 1000 = 120,000 ms. This is the minimum gap between remote list refreshes, checked
     * by canUpdateDeviceList.
     */
    private static final int UPDATE_INTERVAL_MS = 2 * 60 * 1000;// 两分钟

    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms. This still fits in an int, whose maximum is about 2.1
     * billion.
     */
    private static final int PING_INTERVAL_MS = 12 * 60 * 60 * 1000;// 12小时

    /**
     * Time of the last allowed refresh. It starts at 0, so the first check after process start
     * always passes. It is package-visible, not private.
     */
    static AtomicLong lastUpdateTime = new AtomicLong();

    /**
     * Time of the most recent canPingAllDevices call, whether or not that call allowed a ping.
     */
    private static AtomicLong lastPingTime = new AtomicLong();

    /**
     * Guards the read-modify-save steps on the device list in updateOnlineStatus, removeDevice and
     * updateDeviceList. It is reentrant, so a thread that already holds it can take it again
     * without blocking.
     */
    final ReentrantLock lock = new ReentrantLock();

    /**
     * In-memory device list. It starts as the immutable empty list, which getCachedDevices treats
     * as not loaded and replaces with the stored list.
     */
    private final AtomicReference<List<RKDevice>> cachedDevices = new AtomicReference<>(Collections.<RKDevice>emptyList());

    /**
     * Selected device id held in memory. getCurrentDeviceId fills it lazily from DeviceCache, and
     * saveCurrentDevice overwrites it.
     */
    private final AtomicReference<String> currentDeviceId = new AtomicReference<>();

    /**
     * The constructor creates this holder and the next three. deviceStore is not created there;
     * getDeviceStore creates it on first use. Each static getter recreates its holder if the field
     * is null.
     */
    private CustomConfigManager deviceListCache;

    private AccountCache accountCache;

    private DeviceSettingsHelper skillCache;

    private DeviceController ttsCache;

    private WakeupConfigManager deviceStore;

    /**
     * Domain info keyed by device id. cacheDomainInfos fills it. getDefaultSkill and
     * getDefaultSkillByDomain read it before making any network call. release empties it.
     */
    Map<String, List<DomainInfoBean>> domainInfoCache = new HashMap<>();

    // key-appid value-devicetypes
    Map<String, List<String>> appDeviceTypes = new HashMap<>();

    private DeviceManager() {
        deviceListCache = new CustomConfigManager();

        accountCache = new AccountCache();

        skillCache = new DeviceSettingsHelper();

        ttsCache = new DeviceController();
    }

    /**
     * The first null check keeps later calls free of locking. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    private static DeviceVersionManager getAccountInstance() {
        return DeviceVersionManager.getInstance();
    }

    public static DeviceStatusManager getPingInstance() {
        return DeviceStatusManager.getInstance();
    }

    /**
     * Calls getInstance, so it also creates the manager if needed. A null field is replaced with a
     * new holder before being returned.
     */
    public static CustomConfigManager getDeviceListCache() {
        if (getInstance().deviceListCache == null) {
            getInstance().deviceListCache = new CustomConfigManager();
        }
        return getInstance().deviceListCache;
    }

    private static AccountCache getAccountCache() {
        if (getInstance().accountCache == null) {
            getInstance().accountCache = new AccountCache();
        }
        return getInstance().accountCache;
    }

    private static DeviceSettingsHelper getSkillCache() {
        if (getInstance().skillCache == null) {
            getInstance().skillCache = new DeviceSettingsHelper();
        }
        return getInstance().skillCache;
    }

    public static DeviceController getTtsCache() {
        if (getInstance().ttsCache == null) {
            getInstance().ttsCache = new DeviceController();
        }
        return getInstance().ttsCache;
    }

    private static WakeupConfigManager getDeviceStore() {
        if (getInstance().deviceStore == null) {
            getInstance().deviceStore = new WakeupConfigManager();
        }
        return getInstance().deviceStore;
    }

    /**
     * Deletes the stored selection and replaces the list with an empty one in both memory and
     * storage, then empties the two lookup maps. lastUpdateTime and lastPingTime are kept, so a
     * refresh right after release is still held back by the two-minute gap.
     */
    public final void release() {
        Logger.i("Start to release the device manager.");
        saveCurrentDevice(null);
        saveDeviceList(Collections.<RKDevice>emptyList());
        domainInfoCache.clear();
        appDeviceTypes.clear();
    }

    /**
     * 是否只有一个设备
     *
     * @return true-只有一个
     */
    private boolean hasSingleDevice() {
        // Goes through getCachedDevices, so an empty in-memory list is reloaded from storage here
        // and may start a remote refresh.
        List<RKDevice> cacheDeviceList = getCachedDevices();
        if (cacheDeviceList == null) {
            Logger.e("cacheDeviceList is null ");
            return false;
        }

        // True for both zero and one device. A size of 0 or 1 gives true; a size of 2 gives false.
        return cacheDeviceList.size() > 1 ? false : true;
    }


    /**
     * 获取本地缓存的设备
     */
    public final RKDevice getCachedDevice(String qualerixId) {
        // Linear search that returns the first entry whose id matches. It returns null for an
        // empty id, an empty list or no match.
        Logger.d("get cached devices qualerixId=" + qualerixId);

        if (TextUtils.isEmpty(qualerixId)) {
            return null;
        }

        if (CollectionUtils.isEmpty(getCachedDevices())) {
            return null;
        }

        RKDevice device = null;
        for (RKDevice rkDevice : getCachedDevices()) {
            if (qualerixId.equals(rkDevice.getRokiId())) {
                device = rkDevice;
                break;
            }
        }
        return device;
    }

    /**
     * Fetches the linked-device list through RAPI without the two-minute limit. The response goes
     * to RemoteDeviceListCallback, which is given this manager and the caller's callback.
     */
    public final void fetchDeviceList(@NonNull final IGetDeviceListCallback callback) {
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getLinkedrokis")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .build();
        RapiManager.getInstance().sendRequest(request, new RemoteDeviceListCallback(this, callback));
    }

    public final void updateDeviceListFromRemote() {
        // canUpdateDeviceList both tests the gap and, on success, records the new time. Two calls
        // within two minutes therefore start at most one DeviceListRefreshTask. The task runs on
        // TaskExecutor, not on the caller's thread.
        if (!canUpdateDeviceList()) {
            Logger.d("The device list update time too short, so can't do it.");
            return;
        } else {
            Logger.d("Start to update cache device list form remote.");
        }

        TaskExecutor.getInstance().execute(new DeviceListRefreshTask(this));
    }

    public final BasicInfo getBasicInfo(String rokiId) {
        RKDevice cacheDevice = getCachedDevice(rokiId);
        if (cacheDevice == null) {
            return null;
        }
        return cacheDevice.getBasic_info();
    }

    public final boolean updateOnlineStatus(String deviceId, String onlineStatus) {
        // Returns true when the id is found in the cached list. onlineStatus must not be null,
        // because equals is called on it. Any value other than "online" is reported as false in
        // the posted events.
        lock.lock();

        try {
            if (TextUtils.isEmpty(deviceId)) {
                Logger.e("deviceId is null ");
                return false;
            }

            if (CollectionUtils.isEmpty(getCachedDevices())) {
                Logger.e("current local device list is empty. failed to update online status for device: " + deviceId);
                return false;
            }

            // 判断当前设备是否为该设备
            if (getCurrentDevice() != null && deviceId.equals(getCurrentDeviceId())) {
                if (!onlineStatus.equals(getCurrentDevice().getState())) {
                    // 保存当前设备
                    Logger.d("current Device id=" + deviceId + " status has update to :" + onlineStatus);
                    setCurrentDeviceState(onlineStatus);
                    EventBus.getDefault().post(new EventCurrentDeviceStatus(deviceId, onlineStatus.equals("online")));
                    EventBus.getDefault().post(new EventDeviceStatus(deviceId, onlineStatus.equals("online")));
                }
                // The state is written again even when it is unchanged, and a battery request
                // follows every report. requestBattery does nothing unless the stored state is
                // "online".
                setCurrentDeviceState(onlineStatus);

                requestBattery(getCurrentDevice());
                return true;
            }

            // Any other device is looked up by id in the cached list and its state is changed in
            // place on the cached object, so readers of the list see the new state at once.
            for (RKDevice device : getCachedDevices()) {
                if (deviceId.equals(device.getRokiId())) {

                    Logger.i("device match: " + deviceId);

                    if (!onlineStatus.equals(device.getState())) {
                        // 保存设备
                        device.setState(onlineStatus);
                        EventBus.getDefault().post(new EventDeviceStatus(deviceId, onlineStatus.equals("online")));
                        Logger.i("device: " + deviceId + " online status has been updated to: " + onlineStatus);
                    }

                    requestBattery(device);
                    return true;
                }
            }

            Logger.i("device: " + deviceId + " is not found");
            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Asks an online device for its battery level by publishing to the "get_battery" topic on the
     * channel. Nothing is sent for any other state, when there is no logged-in user id, or when
     * the device id is empty. The publish passes a null callback, so no reply is handled here.
     */
    private static void requestBattery(RKDevice device) {
        if ("online".equals(device.getState())) {
            // The return value is discarded. The call only creates the ttsCache holder if it is
            // missing.
            DeviceManager.getTtsCache();
            // 发布消息到通道
            String qualerixId = device.getRokiId();
            String userId = RKAccountManager.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                Logger.e("getBattery userId  is null");
                return;
            }

            if (TextUtils.isEmpty(qualerixId)) {
                Logger.e("getBattery deviceId is null ");
                return;
            }

            ChannelPublishBean channelPublishBean = ChannelPublishBean
                    .builder().deviceId(qualerixId).topic("get_battery").build();
            ChannelManager.getInstance().publishBean(channelPublishBean, null);
        }
    }

    /**
     * 根据设备id获取设备
     *
     * @param qualerixId 设备id
     */
    public final RKDevice getDeviceById(String qualerixId) {
        // Same lookup as getCachedDevice, returning the first match by id. It also logs a warning
        // when the cached list is empty.
        if (TextUtils.isEmpty(qualerixId)) {
            return null;
        }

        if (CollectionUtils.isEmpty(getCachedDevices())) {
            Logger.w("Not have a device by the deviceId.");
            return null;
        }

        for (RKDevice rkDevice : getCachedDevices()) {
            if (qualerixId.equals(rkDevice.getRokiId())) {
                return rkDevice;
            }
        }

        return null;
    }


    /**
     * 获取当前已选择设备的设备类型id
     *
     * @return 设备类型
     */
    public final String getCurrentDeviceTypeId() {
        // Returns "" rather than null when there is no current device or no basic info, so callers
        // can test the result with TextUtils.isEmpty. The type id read from basic info may itself
        // be null.
        RKDevice currentDevice = getCurrentDevice();
        if (currentDevice == null) {
            return "";
        }

        BasicInfo basicInfo = currentDevice.getBasic_info();
        if (basicInfo == null) {
            return "";
        }

        return basicInfo.getDevice_type_id();
    }

    public final String getCurrentDeviceId() {
        // When memory holds no id, this falls back to the persisted selection and keeps it in
        // memory, so the store is read again only while the id stays empty. It can return null or
        // "" when nothing was ever selected.
        String deviceId = currentDeviceId.get();
        if (TextUtils.isEmpty(deviceId)) {
            PreferenceHelper.getInstance();
            deviceId = DeviceCache.getSelectedDeviceId();
            currentDeviceId.getAndSet(deviceId);
        }
        return deviceId;
    }

    public final RKDevice getCurrentDevice() {
        RKDevice cacheDevice = null;
        // Matches the id against the cached list on every call. It returns null once the selected
        // id is no longer in the list, for example right after removeDevice drops it.
        for (RKDevice device : getCachedDevices()) {
            if (getCurrentDeviceId().equals(device.getRokiId())) {
                cacheDevice = device;
                break;
            }
        }
        return cacheDevice;
    }

    /**
     * 删除设备
     *
     * @param deviceId 设备 id
     */
    public final void removeDevice(String deviceId) {
        // Empty ids are ignored, and no event is posted for them.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.i("given deviceId to remove is invalid");
            return;
        }

        List<RKDevice> cacheDeviceList;
        lock.lock();
        try {
            // The cached list is edited in place and then written to storage. The first entry with
            // a matching id is removed and the loop stops at once, so the iterator is not used
            // again after the removal.
            cacheDeviceList = getCachedDevices();
            for (RKDevice cdevice : cacheDeviceList) {
                if (deviceId.equals(cdevice.getRokiId())) {
                    cacheDeviceList.remove(cdevice);
                    break;
                }
            }

            PreferenceHelper.getSettingsStore().saveDevices(cacheDeviceList);
        } finally {
            lock.unlock();
        }

        // Posted after the lock is released, so subscribers run without holding it.
        EventBus.getDefault().post(new EventDeviceListChange("deviceDelete"));

        // 是否有当前设备
        if (CollectionUtils.isNotEmpty(cacheDeviceList) && getCurrentDevice() == null) {
            Logger.d("remove device same as cuurentDevice =" + deviceId + " so updateCurrent device");
            // 替换为第一个设备
            selectDevice(cacheDeviceList.get(0));
        }
    }

    /**
     * A device is written both to memory and to the store. Given null, only the stored selection
     * is deleted; the in-memory id keeps its previous value.
     */
    private void saveCurrentDevice(RKDevice rkDevice) {
        if (rkDevice != null) {
            currentDeviceId.getAndSet(rkDevice.getRokiId());

            PreferenceHelper.getInstance();
            DeviceCache.saveSelectedDevice(rkDevice);
        } else {
            PreferenceHelper.getInstance();
            DeviceCache.deleteSelectDevices();
        }
    }

    private void setCurrentDeviceState(String onlineStatus) {
        // Callers must first check that getCurrentDevice is not null. updateOnlineStatus does this
        // before both calls.
        getCurrentDevice().setState(onlineStatus);
    }

    public final void selectDevice(@NonNull RKDevice currentDevice) {
        // 检查
        String deviceId = currentDevice.getRokiId();
        // The device becomes current only if it is in the cached list, matched with List.contains
        // and so with the device's equals. The change event fires only when a previous id existed
        // and differs from the new one. A first selection posts nothing, and neither does
        // reselecting the same device; switching from A to B posts EventCurrentDeviceChange for B.
        Logger.d("The selectedDeviceId: " + deviceId);

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("selectedDeviceId deviceId is null");
            return;
        }

        List<RKDevice> deviceList = getCachedDevices();
        if (CollectionUtils.isEmpty(deviceList) || !deviceList.contains(currentDevice)) {
            Logger.i("the given device is not included. ignore");
            return;
        }
        Logger.d("currentDevice ==" + currentDevice.getRokiId());

        // choose device
        String currentDeviceId = this.currentDeviceId.get();
        boolean updated = !(TextUtils.isEmpty(currentDeviceId) || currentDeviceId.equals(deviceId));

        saveCurrentDevice(currentDevice);

        if (updated) {
            // send notification (currentdevice changed)
            EventBus.getDefault().post(new EventCurrentDeviceChange(getCurrentDeviceId()));
        }
    }

    /**
     * 获取缓存设备列表
     */
    public final List<RKDevice> getCachedDevices() {
        // Reads memory first. An empty list triggers a load from settings and a rate-limited
        // remote refresh; this includes the initial empty list and the one left by release or
        // clearDevices. It never returns null.
        Logger.d("get cached devices list.");
        // 从偏好中读取
        List<RKDevice> deviceList = cachedDevices.get();

        if (CollectionUtils.isEmpty(deviceList)) {
            deviceList = PreferenceHelper.getSettingsStore().loadDevices();
            cachedDevices.getAndSet(deviceList);

            // 更新
            updateDeviceListFromRemote();
        }

        return deviceList != null ? deviceList : Collections.<RKDevice>emptyList();
    }

    /**
     * 是否可以更新
     *
     * @return 用于间接判断是否可以进行网络连接
     */
    private synchronized static boolean canUpdateDeviceList() {
        // Synchronized on the class, so reading, comparing and setting lastUpdateTime happen as
        // one step for concurrent callers. Example: last refresh at 1,000,000 ms and now 1,100,000
        // gives a gap of 100,000, which is not over 120,000, so the result is false and the
        // timestamp is unchanged. At 1,130,000 the gap is 130,000, so the result is true and
        // 1,130,000 is stored.
        Long updateTime = System.currentTimeMillis();
        Long preUpdateTime = lastUpdateTime.get();
        Logger.d("The updateTime: " + updateTime + " ;PreUpdateTime: " + preUpdateTime);
        boolean canUpdate = updateTime - preUpdateTime > UPDATE_INTERVAL_MS;
        if (canUpdate) {
            lastUpdateTime.set(updateTime);
        }
        Logger.d("This is can update network?  " + canUpdate);
        return canUpdate;
    }

    /**
     * 是否可以全部在线状态
     *
     * @return 用于间接判断是否可以进行ping 设备
     */
    private static synchronized boolean canPingAllDevices() {
        // Unlike canUpdateDeviceList, the time is stored on every call, allowed or not. Example: a
        // call at T+40,000,000 after one at T returns false and moves the mark there, so the next
        // true result needs another 43,200,001 ms or more.
        Long updateTime = System.currentTimeMillis();
        Long preUpdateTime = lastPingTime.get();
        Logger.d("The pingTime: " + updateTime + " ;PrePingTime: " + preUpdateTime);
        boolean isCanPingAllDevice = updateTime - preUpdateTime > PING_INTERVAL_MS;
        lastPingTime.set(updateTime);
        Logger.d("This is can ping all device?  " + isCanPingAllDevice);
        return isCanPingAllDevice;
    }

    private void saveDeviceList(@NonNull List<RKDevice> deviceList) {
        // Replaces the list in memory and in storage together. The given list object itself is
        // kept in memory, so later in-place edits such as those in removeDevice change what
        // readers see.
        Logger.d("Set to the devices list.");
        // 更新偏好
        cachedDevices.getAndSet(deviceList);
        PreferenceHelper.getSettingsStore().saveDevices(deviceList);
    }

    final void clearDevices() {
        // Reads through getCachedDevices, so an empty memory list is first reloaded from storage.
        // The clear event is posted only when there was something to clear.
        if (CollectionUtils.isEmpty(getCachedDevices())) {
            Logger.i("local device list is already empty. no need to clear");
            return;
        }
        saveCurrentDevice(null);
        saveDeviceList(Collections.<RKDevice>emptyList());

        EventBus.getDefault().post(new EventDeviceListChange("deviceClear"));
    }

    void updateDeviceList(@NonNull List<RKDevice> deviceList) {
        lock.lock();

        try {
            // The count is read before the merge. Only a change in count posts deviceAllChange, so
            // swapping one device for another at the same count posts no list event; the
            // per-device events below still fire.
            int sizeBefore = getCachedDevices().size();
            boolean needUpdateCurrentDevice = true;

            // An empty remote list clears the selection and the list. This return still passes
            // through finally, so the lock is released and the status check runs.
            if (CollectionUtils.isEmpty(deviceList)) {
                clearDevices();
                return;
            }

            for (RKDevice remoteDevice : deviceList) {
                // 修改设备类型名称
                fillDeviceType(remoteDevice);

                // For each remote device, state, custom config, location and battery are copied
                // from the cached entry with the same id. These are known only locally, and the
                // remote copies are what gets saved. Remote ids must not be null, because equals
                // is called on them.
                String deviceId = remoteDevice.getRokiId();
                for (RKDevice cacheDevice : getCachedDevices()) {
                    if (deviceId.equals(cacheDevice.getRokiId())) {
                        remoteDevice.setState(cacheDevice.getState());
                        remoteDevice.setCustomConfig(cacheDevice.getCustomConfig());
                        remoteDevice.setLocation(cacheDevice.getLocation());
                        remoteDevice.setBattery(cacheDevice.getBattery());
                        break;
                    }
                }


            }

            // 更新列表
            saveDeviceList(deviceList);

            // 如果当前数据源发生改变
            if (sizeBefore != deviceList.size()) {
                // sendBroadcast
                EventBus.getDefault().post(new EventDeviceListChange("deviceAllChange"));
            }

            // 更新缓存主题
            for (RKDevice rkDevice : deviceList) {
                // One EventCacheDeviceInfoChange is posted for each device in the new list,
                // whether or not its data changed.
                EventBus.getDefault().post(new EventCacheDeviceInfoChange(rkDevice.getRokiId()));
            }

            // 判断当前是否已经设置当前设备
            if (CollectionUtils.isEmpty(deviceList)) {
                needUpdateCurrentDevice = false;
            } else if (getCurrentDevice() != null && deviceList.contains(getCurrentDevice())) {
                Logger.d("Has been set current device.");
                needUpdateCurrentDevice = false;
            }

            // 更新当前
            if (needUpdateCurrentDevice) {
                // Chooses the current device from the stored selected id if it is in the new list,
                // and otherwise the first entry. getCachedDevices already returns the new list
                // here, because saveDeviceList ran above.
                PreferenceHelper.getInstance();
                String deviceId = DeviceCache.getSelectedDeviceId();
                if (getCurrentDevice() == null && TextUtils.isEmpty(deviceId)) {
                    // 然后选择第一个作为当前设备
                    selectDevice(getCachedDevices().get(0));
                } else if (!TextUtils.isEmpty(deviceId)) {
                    // 有就读取id
                    boolean finder = false;

                    for (RKDevice device : getCachedDevices()) {
                        if (device.getRokiId().equals(deviceId)) {
                            selectDevice(device);
                            finder = true;
                            break;
                        }
                    }

                    if (!finder) {
                        selectDevice(getCachedDevices().get(0));
                    }

                } else {
                    // 然后选择第一个作为当前设备
                    selectDevice(getCachedDevices().get(0));
                }
            }

        } finally {
            // The lock is released before the status check, so checkAllDeviceStatus runs without
            // it. The check runs after every call, including the empty-list clear.
            lock.unlock();
            DeviceStatusManager.getInstance().checkAllDeviceStatus();
        }
    }

    /**
     * Sets the display type name from the first type-info entry whose id equals the device's type
     * id. The device is left unchanged when the table is empty or nothing matches.
     */
    public static void fillDeviceType(RKDevice rkDevice) {
        if (rkDevice == null) {
            return;
        }

        List<DeviceTypeInfoBean> dtBeans = InternalAppConfig.getDeviceTypeInfoAtom().getTypeInfoList();

        if (CollectionUtils.isEmpty(dtBeans)) {
            return;
        }

        for (DeviceTypeInfoBean dtBean : dtBeans) {
            String typeId = dtBean.getTypeId();
            if (!TextUtils.isEmpty(typeId) && typeId.equals(rkDevice.getTypeId())) {
                rkDevice.setTypeInfo(dtBean.getTypeName());
                return;
            }
        }
    }

    /**
     * 确保当前设备在设备列表中
     *
     * @param deviceList
     */
    private void ensureCurrentDevice(List<RKDevice> deviceList) {
        // Applies the same choice as the end of updateDeviceList. The chosen device comes from
        // getCachedDevices rather than deviceList, so the argument only decides whether a choice
        // is made at all.
        if (CollectionUtils.isEmpty(deviceList)) {
            return;
        }

        if (getCurrentDevice() != null && deviceList.contains(getCurrentDevice())) {
            Logger.d("Has been set current device.");
            return;
        }

        PreferenceHelper.getInstance();
        String deviceId = DeviceCache.getSelectedDeviceId();
        if (getCurrentDevice() == null && TextUtils.isEmpty(deviceId)) {
            // 然后选择第一个作为当前设备
            selectDevice(getCachedDevices().get(0));
        } else if (!TextUtils.isEmpty(deviceId)) {
            // 有就读取id
            boolean finder = false;

            for (RKDevice device : getCachedDevices()) {
                if (device.getRokiId().equals(deviceId)) {
                    selectDevice(device);
                    finder = true;
                    break;
                }
            }

            if (!finder) {
                selectDevice(getCachedDevices().get(0));
            }

        } else {
            // 然后选择第一个作为当前设备
            selectDevice(getCachedDevices().get(0));
        }
    }

    private void getDefaultSkillByDomain(final String domainId,
            final IGetDefaultSkillByDomainCallback callback) {
        // Looks in domainInfoCache for the current device first. On a hit it answers at once with
        // the first entry whose domain id equals domainId, skipping entries without a domain;
        // domainId must not be null. Only on a miss is a request posted. The reply goes through
        // DomainInfoHttpCallback into DefaultSkillByDomainCallback, which holds this manager, the
        // domain id, the caller's callback and the device id.
        final String deviceId = getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            callback.onGetDefaultSkillByDomainFailed("-1", "currentDeviceId empty");
            return;
        }

        List<DomainInfoBean> beans = domainInfoCache.get(deviceId);
        if (!CollectionUtils.isEmpty(beans)) {
            for (DomainInfoBean bean : beans) {
                DomainBean dbean = bean.getDomain();
                if (dbean == null) {
                    continue;
                }

                if (domainId.equals(dbean.getDomainId())) {
                    callback.onGetDefaultSkillByDomainSuccess(bean);
                    return;
                }
            }
        }

        String deviceTypeId = getCurrentDeviceTypeId();
        IGetDefaultSkillCallback dcallback = new DefaultSkillByDomainCallback(this, domainId, callback, deviceId);

        if (TextUtils.isEmpty(deviceTypeId)) {
            dcallback.onGetDefaultSkillFailed("-1", "device type empty");
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            dcallback.onGetDefaultSkillFailed("-1", "device id empty");
            return;
        }

        // The request body carries the current device type id, the device id and the requested
        // domain id under "domains".
        String params = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("deviceId", deviceId)
                .addParam("domains", domainId)
                .build().toJson();

        Logger.d("getDefaultSkillByTypeAndDomain =" + params);

        // get
        ((BodyRequest) HttpClient.post()
                .url(GetwayConstants.Api.GET_DEFAULT_SKILL_BY_DOMAINID))
                .setJson(params).build().enqueue(DomainInfoResponse.class,
                new DomainInfoHttpCallback(dcallback));
    }

    private void getDefaultSkill(final IGetDefaultSkillCallback callback) {
        // Answers with the whole cached list when one exists for the current device. Otherwise it
        // posts to the same endpoint as getDefaultSkillByDomain, without a domains parameter.
        // After the first id check, failures and the reply go through CachingDefaultSkillCallback,
        // which is given this manager and the device id.
        String deviceId = getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            callback.onGetDefaultSkillFailed("-1", "currentDeviceId empty");
            return;
        }

        List<DomainInfoBean> beans = domainInfoCache.get(deviceId);
        if (!CollectionUtils.isEmpty(beans)) {
            callback.onGetDefaultSkillSuccess(beans);
            return;
        }

        String deviceTypeId = getCurrentDeviceTypeId();
        IGetDefaultSkillCallback dcallback = new CachingDefaultSkillCallback(this, deviceId, callback);

        if (TextUtils.isEmpty(deviceTypeId)) {
            dcallback.onGetDefaultSkillFailed("-1", "device type empty");
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            dcallback.onGetDefaultSkillFailed("-1", "device id empty");
            return;
        }

        String params = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("deviceId", deviceId)
                .build().toJson();

        // get
        ((BodyRequest) HttpClient.post()
                .url(GetwayConstants.Api.GET_DEFAULT_SKILL_BY_DOMAINID))
                .setJson(params).build().enqueue(DomainInfoResponse.class,
                new GetDefaultSkillCallbackAdapter(dcallback));
    }

    /**
     * Merges domain info for a device, matching by domain id. With no entry yet, the given list
     * itself becomes the cached entry; an empty entry gets everything appended. Otherwise, each
     * incoming item with a non-empty domain id is appended only when no cached item has the same
     * id. Example: cached [A, B] and incoming [B, C] appends only C.
     */
    void cacheDomainInfos(String deviceId,
            List<DomainInfoBean> deviceDomainInfo) {
        if (TextUtils.isEmpty(deviceId)
                || CollectionUtils.isEmpty(deviceDomainInfo)) {
            return;
        }

        List<DomainInfoBean> cacheDomainInfo = domainInfoCache.get(deviceId);
        if (cacheDomainInfo == null) {
            domainInfoCache.put(deviceId, deviceDomainInfo);
            return;
        }

        if (cacheDomainInfo.size() == 0) {
            cacheDomainInfo.addAll(deviceDomainInfo);
            return;
        }

        for (DomainInfoBean deviceDomain : deviceDomainInfo) {
            DomainBean dbean = deviceDomain.getDomain();
            if (dbean == null) {
                continue;
            }

            String currentId = dbean.getDomainId();
            if (TextUtils.isEmpty(currentId)) {
                continue;
            }

            boolean find = false;
            // The inner loop keeps scanning after a match; find only records whether any cached
            // item has the same id.
            for (DomainInfoBean cbean : cacheDomainInfo) {
                DomainBean codbean = cbean.getDomain();
                if (codbean == null) {
                    continue;
                }

                String cId = codbean.getDomainId();
                if (TextUtils.isEmpty(cId)) {
                    continue;
                }

                if (currentId.equals(cId)) {
                    find = true;
                }

            }

            if (!find) {
                Logger.d("new domainInfo found so cache domainId="
                        + deviceDomain.getDomain().getDomainId());
                cacheDomainInfo.add(deviceDomain);
            }
        }
    }

    private void setDefaultSkill(String domainId, String skillId,
            final ISetDefaultSkillCallback callback) {
        // Sends one domain-to-skill pair for the current device. Validation failures and the
        // server reply both go through SetDefaultSkillCacheCallback, which holds this manager, the
        // caller's callback and the device, domain and skill ids. Unlike the two default-skill
        // reads, this request adds the common params.
        String deviceId = getCurrentDeviceId();
        String deviceTypeId = getCurrentDeviceTypeId();

        final ISetDefaultSkillCallback dcallback = new SetDefaultSkillCacheCallback(this, callback, deviceId, domainId, skillId);

        if (TextUtils.isEmpty(deviceId)) {
            dcallback.onSetDomainInfoFailed("-1", "device type empty");
            return;
        }

        if (TextUtils.isEmpty(deviceTypeId)) {
            dcallback.onSetDomainInfoFailed("-1", "device id empty");
            return;
        }

        if (TextUtils.isEmpty(domainId) || TextUtils.isEmpty(skillId)) {
            Logger.e("setDefaultSkill domainId=" + domainId + " ;skillId=" + skillId + " is invaild");
            dcallback.onSetDomainInfoFailed("-1", "domainId or skillId empty");
            return;
        }

        // The map always holds a single entry: domainId mapped to skillId.
        Map<String, String> defaultSkillMap = new HashMap<>();
        defaultSkillMap.put(domainId, skillId);

        String params = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("defaultSkillMap", defaultSkillMap)
                .addParam("deviceId", deviceId)
                .build().toJson();

        Logger.d("setDefaultSkill " + params);

        // set
        ((BodyRequest) HttpClient.post()
                .url(GetwayConstants.Api.SET_DEFAULT_SKILL))
                .setJson(params).addCommonParams().build().enqueue(GetwayResponse.class,
                new SetDefaultSkillCallbackAdapter(dcallback));
    }

    // 检查应用能否使用
    // 结果不为空的情况下 true 表示对当前设备可用
    private Boolean isAppSupported(InternalAppBean appBean) {
        // Returns one of three values. It gives null when neither app id has a known device-type
        // list. When both are known, a native true wins, and otherwise the cloud answer is used.
        // When only one is known, that answer is used. Examples: native false and cloud true give
        // true; native null and cloud false give false.
        if (appBean == null) {
            return null;
        }

        Boolean nativSupported = isDeviceTypeSupported(appBean.getNativeAppId());
        Boolean cloudSupported = isDeviceTypeSupported(appBean.getCloudAppId());

        if (nativSupported == null && cloudSupported == null) {
            return null;
        }

        if (nativSupported != null && cloudSupported != null) {
            return nativSupported ? true : cloudSupported;
        }

        return nativSupported == null ? cloudSupported : nativSupported;
    }

    private Boolean isDeviceTypeSupported(String appId) {
        // Null means unknown. It is returned for an empty app id, or for a device-type list that
        // is missing or empty.
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        List<String> deviceTypes = appDeviceTypes.get(appId);
        if (CollectionUtils.isEmpty(deviceTypes)) {
            return null;
        }

        String currentDeviceType = getCurrentDeviceTypeId();

        for (String deviceTypeId : deviceTypes) {
            if (TextUtils.isEmpty(deviceTypeId)) {
                continue;
            }

            // Entries are trimmed before comparing, so " t1" matches a current type of "t1". Empty
            // entries are skipped.
            deviceTypeId = deviceTypeId.trim();

            if (deviceTypeId.equals(currentDeviceType)) {
                return true;
            }
        }

        return false;
    }

    private void fetchSupportedDeviceTypes(String appId) {
        // Fetches once per app id. Any stored list, even an empty one, stops further fetches,
        // although isDeviceTypeSupported treats an empty list as unknown. The reply passes through
        // SupportDeviceTypeCallbackAdapter into SupportDeviceTypeCallback, and both are given the
        // app id.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        if (appDeviceTypes.get(appId) != null) {
            return;
        }

        SupportDeviceTypeCallback callback = new SupportDeviceTypeCallback(this, appId);

        String params = GetwayRequest.newBuilder()
                .addParam("appId", appId)
                .build().toJson();

        // fetch
        ((BodyRequest) HttpClient.post()
                .url(GetwayConstants.Api.GET_SUPPORT_DEVICETYPE))
                .setJson(params).addCommonParams().build().enqueue(SupportDeviceTypeResponse.class,
                new SupportDeviceTypeCallbackAdapter(appId, callback));
    }

    private static void changeTTSValue(String qualerixId, Accent accent,
            IChangeTTSValueCallback callback) {

        // Writes the accent as JSON under the key "tts" in the device's basic_info namespace. A
        // missing device id or accent fails at once with code "miss_argument". Otherwise
        // ChangeTtsValueCallbackAdapter receives the id, the accent and the caller's callback.
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("given deviceId is invalid");
            // %1$1s formats the first argument with a minimum width of 1, so a non-empty argument
            // name is printed unchanged.
            callback.onChangeTTSValueFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        if (accent == null) {
            Logger.e("changeTTSValue deviceId or accent is empty");
            callback.onChangeTTSValueFailed("miss_argument", String.format("miss argument： %1$1s", "accent"));
            return;
        }

        RapiParams.ParamsBuilder builder = new RapiParams.ParamsBuilder();
        builder.putString("tts", JsonUtils.toJson((Object) accent, (Type) Accent.class));
        String kvMap = builder.encode();

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", qualerixId)
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .build();

        RapiManager.getInstance().
                sendRequest(request, new ChangeTtsValueCallbackAdapter(qualerixId, accent, callback));
    }

    private static void selectAccent(String qualerixId, Accent accent,
            ISelectAccentCallback callback) {
        // Sends exactly the same request as changeTTSValue. Only the callback adapter and the
        // failure method differ, so the stored result is the same.
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("given deviceId is invalid");
            callback.onSelectAccentFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        if (accent == null) {
            Logger.e("changeTTSValue accent is empty");
            callback.onSelectAccentFailed("miss_argument", String.format("miss argument： %1$1s", "accent"));
            return;
        }

        RapiParams.ParamsBuilder builder = new RapiParams.ParamsBuilder();
        builder.putString("tts", JsonUtils.toJson((Object) accent, (Type) Accent.class));
        String kvMap = builder.encode();

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", qualerixId)
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .build();

        RapiManager.getInstance().
                sendRequest(request, new SelectAccentCallbackAdapter(qualerixId, accent, callback));
    }

    private static void tryListeningTTS(String qualerixId) {
        // Publishes the text of a string resource to the device's "asr" topic on the channel, with
        // no callback. An empty id is only logged.
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("tryListeningTTS deviceId is empty");
            return;
        }

        String cmd = LibInitializer.getInstance().getApplication()
                .getString(R.string.base_accent_try_listening_asr);
        ChannelPublishBean pinghubBean = ChannelPublishBean
                .builder().deviceId(qualerixId).topic("asr").text(cmd).build();
        ChannelManager.getInstance().publishBean(pinghubBean, null);
    }

    private static void saveCustomAccents(String qualerixId, List<Accent> accents,
            ISaveCustomAccentCallback callback) {
        // Stores the whole list as JSON under "ttsList", replacing the stored list. It is
        // serialized with the generic type from AccentListToken, so the JSON is written with
        // Accent as the element type. An empty list fails through the callback instead of clearing
        // the stored list.
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("given deviceId is invalid");
            callback.onSaveCustomAccentFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        if (CollectionUtils.isEmpty(accents)) {
            Logger.w("changeTTSValue deviceId or accent is empty");
            callback.onSaveCustomAccentFailed("miss_argument", String.format("miss argument： %1$1s", "accents"));
            return;
        }

        RapiParams.ParamsBuilder builder = new RapiParams.ParamsBuilder();
        builder.putString("ttsList", JsonUtils.toJson(accents, new AccentListToken().getType()));

        String kvMap = builder.encode();

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", qualerixId)
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .build();

        RapiManager.getInstance().
                sendRequest(request, new SaveCustomAccentCallbackAdapter(qualerixId, accents, callback));
    }

    private static void deleteCustomAccent(@NonNull final String qualerixId, @NonNull final Accent waitingDeleteAccent,
            @NonNull IDeleteCustomAccentCallback callback) {
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("deleteCustomAccent given deviceId is invalid");
            callback.onDeleteCustomAccentFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        if (waitingDeleteAccent == null) {
            Logger.e("deleteCustomAccent accent is empty");
            callback.onDeleteCustomAccentFailed("miss_argument", String.format("miss argument： %1$1s", "accent"));
            return;
        }

        // The list that gets edited comes from the locally cached basic info, not from the server.
        // It therefore reflects the last fetched device list.
        BasicInfo basicInfo = DeviceManager.getInstance().getBasicInfo(qualerixId);
        // A device that is not cached fails through the callback.
        if (basicInfo == null) {
            Logger.e("deleteCustomAccent basicInfo is empty");
            callback.onDeleteCustomAccentFailed("miss_argument", String.format("miss argument： %1$1s", "basic_info"));
            return;
        }

        // The cached basic info holds the accent list as a JSON string, which is parsed into
        // Accent objects here.
        List<Accent> accentList = JsonUtils.fromJsonList(basicInfo.getTtsList(), Accent.class);
        if (CollectionUtils.isEmpty(accentList)) {
            Logger.w("deleteCustomAccent accent list is empty");
            callback.onDeleteCustomAccentFailed("miss_argument", String.format("miss argument： %1$1s", "accents"));
            return;
        }

        // List.remove(Object) drops only the first element equal to the given accent under
        // Accent's equals. If nothing matches, the unchanged list is still sent; if the removal
        // empties the list, an empty list is sent.
        accentList.remove(waitingDeleteAccent);

        RapiParams.ParamsBuilder builder = new RapiParams.ParamsBuilder();
        builder.putString("ttsList", JsonUtils.toJson(accentList, new AccentListToken().getType()));
        String kvMap = builder.encode();

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", qualerixId)
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .build();

        // The adapter is given the reduced list that was just sent, together with the device id
        // and the caller's callback.
        RapiManager.getInstance().
                sendRequest(request, new DeleteCustomAccentCallbackAdapter(qualerixId, accentList, callback));
    }

}
