/*
 * Stores one switch-style entry of a device's custom_config namespace on the server through
 * storeRokiInfos. It also holds helpers that push a JSON text to the device on the custom_config
 * topic over ChannelManager. storeDeviceSwitch builds the request and leaves the reply to
 * StoreCustomInfoCallback. That callback reports to the caller and, only after a successful store,
 * publishes the new value to the device.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

import java.util.HashMap;

public final class DeviceCustomInfoUpdater {

    /**
     * 更新设备开关
     *
     * @param deviceId     rokiId
     * @param key          namespace 对应的key
     * @param action       对应的值
     * @param callback     回调
     */
    public void storeDeviceSwitch(String deviceId, String key, String action,
                                  final IUpdateCustomInfoCallback callback) {
        // The caller's callback is used directly with no wrapper, so no cached device is changed
        // here. Any empty value fails with miss_argument and nothing is sent.
        if (TextUtils.isEmpty(deviceId) ||
                TextUtils.isEmpty(key) || TextUtils.isEmpty(action)) {
            Logger.e("updateDeviceSwitch given deviceId is invalid");
            callback.onUpdateFailed(
                    "miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }
        HashMap<String, Object> customValues = new HashMap<>();
        customValues.put("action", action);

        // Example: key gsensor with action close gives a kvMap entry whose value is the text
        // {"action":"close"}. The valueJson below holds the map itself under gsensor, and that is
        // what reaches the device.
        String kvMap = new RapiParams.ParamsBuilder()
                .putString(key, JsonUtils.toJson(customValues))
                .encode();
        final String valueJson = new RapiParams.ParamsBuilder()
                .putObject(key, customValues)
                .encode();

        final RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("kvMap", kvMap)
                .addStringParams("namespace", "custom_config")
                .build();

        RapiManager.getInstance().sendRequest(rkRapiRequest, new StoreCustomInfoCallback(this, callback, deviceId, valueJson));
    }

    /**
     * Publishes with a null callback, so the outcome of the push is reported to no one.
     */
    private static void notifyDeviceChannel(String deviceId, String valueJson) {
        Logger.d("notifyDeviceUpdate deviceId=" + deviceId + " ; " + valueJson);
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId).text(valueJson)
                .topic("custom_config").build();

        ChannelManager.getInstance().publishBean(channelPublishBean, null);
    }

    /**
     * Builds the same publish as notifyDeviceChannel, with deviceId required to be non-null.
     */
    private static void notifyDeviceUpdate(@NonNull String deviceId, String valueJson) {
        Logger.d("notifyDeviceUpdate deviceId=" + deviceId + " ; " + valueJson);
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId).text(valueJson)
                .topic("custom_config").build();

        ChannelManager.getInstance().publishBean(channelPublishBean, null);
    }
}
