/*
 * Starts device operations either as remote API requests through RapiManager (location read,
 * unbind, nickname, manual location) or as channel messages through ChannelManager (reset, volume,
 * battery, update check, upgrade). Each remote request checks its arguments, reports a
 * "miss_argument" failure to the caller on bad input, and otherwise sends the request with a
 * response callback holding this controller, the device id and the caller's callback. On success
 * those response callbacks change the device cache in DeviceManager, for location through the
 * static updateCachedLocation. Channel actions report back only through an optional publish
 * callback; the volume and battery actions pass none.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.entity.bean.device.VolumeBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateNickNameCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

public final class DeviceController {
    /**
     * Fixed JSON sent unchanged as the content of the upgrade forward message.
     */
    private static final String SYS_UPGRADE_JSON = "{\"intent\":\"start_sys_upgrade\"}";

    public final void getLocation(String deviceId, @NonNull IGetLocationCallback callback) {
        // An empty or null id fails at once; %1$1s pads to a width of at least one, so the message
        // reads "miss argument： rokiId".
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onGetLocationFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        // Reads the LOCATION namespace of the device's stored info through getRokiInfos, with API
        // version 1.0 and pversion 1.0.0.
        RKRapiRequest request = new RKRapiRequest.Builder().setAPI("com.qualerix.service.phone.getRokiInfos")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("namespace", "LOCATION").build();

        // LocationResponseCallback parses the reply and also refreshes the cached location before
        // telling the caller.
        RapiManager.getInstance().sendRequest(request, new LocationResponseCallback(this, deviceId, callback));
    }

    // 发送给设备
    private static void resetSettings(String deviceId, IChannelPublishCallback callback) {
        // A null callback is allowed; the failure is then only logged.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("resetDevice deviceId is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // Only the device id and the reset_settings action are sent, with no data payload.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
            .deviceId(deviceId)
            .action("reset_settings")
            .build();
        ChannelManager.getInstance().publishBean(channelPublishBean, callback);
    }


    /**
     * 解绑设备
     *
     * @param deviceId
     * @param callback
     */
    public final void unbindDevice(String deviceId, @NonNull IUnbindDeviceCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onUnbindDeviceFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        RKRapiRequest request = new RKRapiRequest.Builder().setAPI("com.qualerix.service.phone.unbind")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId).build();

        // On success UnbindResponseCallback removes the device from DeviceManager before notifying
        // the caller.
        RapiManager.getInstance().sendRequest(request, new UnbindResponseCallback(this, deviceId, callback));
    }


    /**
     * 修改昵称
     *
     * @param deviceId
     * @param nickName
     * @param callback
     */
    public final void updateNickName(@NonNull String deviceId, @NonNull String nickName, @NonNull IUpdateNickNameCallback callback) {
        // Logged before validation, so empty or null arguments are recorded too.
        Logger.i("updateNick is called deviceId=" + deviceId + " nickName=" + nickName);
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onUpdateNickNameFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        if (TextUtils.isEmpty(nickName)) {
            Logger.i("updateNick nickName is empty");
            callback.onUpdateNickNameFailed("miss_argument", String.format("miss argument： %1$1s", "nick"));
            return;
        }

        // The nickname becomes a one-key map encoded to a string, sent as kvMap for the basic_info
        // namespace.
        String nikeNameParam = new RapiParams.ParamsBuilder()
            .putString("nick", nickName)
            .encode();

        RKRapiRequest request = new RKRapiRequest.Builder().setAPI("com.qualerix.service.phone.storeRokiInfos")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("namespace", "basic_info")
            .addStringParams("kvMap", nikeNameParam).build();

        // On success UpdateNickResponseCallback writes the new nickname into the cache and posts
        // an EventUpdateDeviceNick.
        RapiManager.getInstance().sendRequest(request, new UpdateNickResponseCallback(this, deviceId, nickName, callback));
    }


    // 更新地址信息
    public final void updateLocation(@NonNull String deviceId, @NonNull RKDeviceLocation location, @NonNull IUpdateLocationCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onUpdateLocationFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        // Despite @NonNull, a null location is checked at run time and reported as a missing
        // locationJSON.
        if (location == null) {
            Logger.i("updateLocationSync deviceId or location is empty");
            callback.onUpdateLocationFailed("miss_argument", String.format("miss argument： %1$1s", "locationJSON"));
            return;
        }

        // The seven address fields are always put, whatever their getters return; only the
        // coordinates below depend on being non-empty.
        RapiParams.ParamsBuilder paramsBuilder = new RapiParams.ParamsBuilder()
            .putString("country", location.getCountry())
            .putString("province", location.getProvince())
            .putString("city", location.getCity())
            .putString("route", location.getRoute())
            .putString("street", location.getStreet())
            .putString("postalCode", location.getPostalCode())
            .putString("district", location.getDistrict());


        // Empty coordinates are left out entirely, so an address-only location sends no longitude
        // or latitude keys.
        if (!TextUtils.isEmpty(location.getLongitude())) {
            paramsBuilder.putString("longitude", location.getLongitude());
        }

        if (!TextUtils.isEmpty(location.getLatitude())) {
            paramsBuilder.putString("latitude", location.getLatitude());
        }

        // The encoded address map goes as the locationJSON string next to the device id and the
        // LOCATION namespace.
        RKRapiRequest request = new RKRapiRequest.Builder().setAPI("com.qualerix.server.service.location.updateLocationManual")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("locationJSON", paramsBuilder.encode())
            .addStringParams("namespace", "LOCATION").build();

        // The location object is kept by the response callback so it can be returned to the caller
        // and later copied into the cache.
        RapiManager.getInstance().sendRequest(request, new UpdateLocationResponseCallback(this, callback, location, deviceId));
    }

    /**
     * 获取音量
     */
    public static void getVolume() {
        // Only the current device from DeviceManager is queried; with none selected the call logs
        // and returns.
        if (TextUtils.isEmpty(DeviceManager.getInstance().getCurrentDeviceId())) {
            Logger.e("getVolume deviceId is empty");
            return;
        }
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
            .deviceId(DeviceManager.getInstance().getCurrentDeviceId())
            .action("get_volume")
            .build();
        // A null callback means the publish outcome is not reported to any caller.
        ChannelManager.getInstance().publishBean(channelPublishBean, null);
    }


    /**
     * 改变音量
     */
    public static void setVolume(int volume) {
        String deviceId = DeviceManager.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            Logger.w("changeVolumn deviceId is empty");
            return;
        }

        // Only the music field is set and the value is not range-checked, so an int such as 30 is
        // sent as given inside the JSON data.
        VolumeBean volumeBean = new VolumeBean();
        volumeBean.setMusic(volume);
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
            .deviceId(DeviceManager.getInstance().getCurrentDevice().getRokiId())
            .action("set_volume")
            .data(JsonUtils.toJson(volumeBean))
            .build();
        ChannelManager.getInstance().publishBean(channelPublishBean, null);
    }


    /**
     * 检测更新
     *
     * @param deviceId
     */
    private static void getSysUpdateAvailable(String deviceId, IChannelPublishCallback callback) {
        // As with resetSettings, a null callback means an empty id is only logged.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.i("getVersionInfo deviceId is empty");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
            .deviceId(deviceId)
            .action("sys_update_available")
            .build();
        ChannelManager.getInstance().publishBean(channelPublishBean, callback);
    }


    /**
     * 开始升级
     *
     * @param deviceId
     */
    private static void startSystemUpdate(String deviceId, IChannelPublishCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.i("startSystemUpdate deviceId is empty");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // The upgrade goes as a forward message from the logged-in user's id to the device, with
        // the upgrade domain used both as domain and as getInfos.
        ForwardMessage<String> forwardMessage = new ForwardMessage<>();
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(deviceId);
        forwardMessage.setDomain("com.qualerix.system.upgrade");
        forwardMessage.setContent(SYS_UPGRADE_JSON);
        forwardMessage.setGetInfos("com.qualerix.system.upgrade");
        // Published for the device id with the message kind "forward" rather than through
        // publishBean.
        ChannelManager.getInstance().publishMessage(deviceId, "forward", forwardMessage, callback);
    }


    /**
     * 获取电量
     *
     * @param deviceId
     */
    private static void getBattery(String deviceId) {

        // Both a logged-in user id and a device id are needed; if either is missing nothing is
        // sent, and there is no callback to report it.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("getBattery userId  is null");
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getBattery deviceId is null ");
            return;
        }

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
            .deviceId(deviceId)
            .action("get_battery")
            .build();
        ChannelManager.getInstance().publishBean(channelPublishBean, null);
    }


    /**
     * 更新设备的位置信息缓存
     *
     * @param deviceId
     * @param location
     */
    static void updateCachedLocation(String deviceId, RKDeviceLocation location) {
        // Both inputs are required; an empty id or null location only logs a warning.
        if (!TextUtils.isEmpty(deviceId) && location != null) {
            // The location is set on the object returned by getCachedDevice; a device missing from
            // the cache is skipped with a warning.
            RKDevice qualerixDevice = DeviceManager.getInstance().getCachedDevice(deviceId);
            if (qualerixDevice == null) {
                Logger.w("Can't find the device by the deviceId: " + deviceId);
                return;
            }

            Logger.d("location has been updated for device: " + deviceId);
            qualerixDevice.setLocation(location);
        } else {
            Logger.w("updateLocationForCacheDevice deviceId or location is empty do nothing");
        }
    }


    /**
     * 更新设备缓存 - 昵称
     *
     * @param deviceId
     * @param nickName
     */
    private static void updateCachedNickName(String deviceId, String nickName) {

        // No empty-id check here; the id goes straight to getCachedDevice.
        RKDevice qualerixDevice = DeviceManager.getInstance().getCachedDevice(deviceId);
        if (qualerixDevice == null) {
            Logger.w("Can't find the device by the deviceId: " + deviceId);
            return;
        }

        // The logged nickname is the old one, since it is read before setQualerixNick.
        Logger.d("basic info has been updated for device: " + deviceId + " nickName=" + qualerixDevice.getQualerixNick());
        qualerixDevice.setQualerixNick(nickName);

    }


    /**
     * 更新设备缓存 - 昵称
     *
     * @param deviceId
     * @param nickName
     */
    private static void updateCachedNickNameCopy(final String deviceId, final String nickName) {

        // Same steps as updateCachedNickName.
        RKDevice qualerixDevice = DeviceManager.getInstance().getCachedDevice(deviceId);
        if (qualerixDevice == null) {
            Logger.w("Can't find the device by the deviceId: " + deviceId);
            return;
        }

        Logger.d("basic info has been updated for device: " + deviceId + " nickName=" + qualerixDevice.getQualerixNick());
        qualerixDevice.setQualerixNick(nickName);

    }
}
