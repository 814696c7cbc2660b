/*
 * Builds gateway JSON requests for a device's wakeup sound settings and posts them asynchronously.
 * Each request is paired with one of the callback classes, which turns the response into the
 * caller's success or failure. Device-scoped requests look the device up in DeviceManager to add
 * its type id, and they drop the call without notifying anyone if the device is unknown. A
 * separate static path publishes a wakeup change over the channel under the custom_config_v2 topic
 * instead of over HTTP.
 */
package com.qualerix.mobile.lib.xbase.device.wakeup;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.customv2.CustomConfigBaseResponseV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.NotifyWakeupV2Bean;
import com.qualerix.mobile.lib.entity.bean.device.customv2.SaveWakeupInfoResponseV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.WakeUpSoundBeanV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.WakeupSoundEffects;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.device.callback.IOperationUserCustomCallBack;
import com.qualerix.mobile.lib.xbase.device.callback.ISaveWakeUpInfoCallBack;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 唤醒声API操作类
 */
final class WakeupConfigApi {

    /**
     * 设置唤醒声
     *
     * @param deviceId
     * @param wakeUpSoundBean
     * @param callback
     */
    private void saveUserWakeupInfo(String deviceId, WakeUpSoundBeanV2 wakeUpSoundBean, ISaveWakeUpInfoCallBack callback) {
        // An unknown device id or a null sound bean returns before any request is made and never
        // invokes the callback, so a caller waiting on it gets no answer.
        RKDevice device = DeviceManager.getInstance().getDeviceById(deviceId);
        if (device == null) {
            return;
        }
        if (wakeUpSoundBean == null) {
            return;
        }
        String requestJson = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", device.getTypeId())
                .addParam("deviceId", deviceId)
                .addParam("wakeupInfo", wakeUpSoundBean)
                .build().toJson();
        Logger.d("saveUserWakeupInfo called requestJson =" + requestJson);
        // The response is parsed as SaveWakeupInfoResponseV2 and handed to SaveWakeupCallback,
        // which also treats a success without a wakeup id as a failure.
        HttpClient.post().url(GetwayConstants.Api.SAVE_USER_WAKEUP_INFO)
                .jsonBody(requestJson).build()
                .async()
                .enqueue(SaveWakeupInfoResponseV2.class, new SaveWakeupCallback(this, callback));

    }

    /**
     * 删除唤醒词
     *
     * @param wakeupId
     * @param callback
     */
    private void deleteWakeupConfig(String wakeupId, IOperationUserCustomCallBack callback) {
        // The wakeup id is put into the request without any local check.
        String requestJson = GetwayRequest.newBuilder()
                .addParam("wakeupId", wakeupId)
                .build().toJson();
        Logger.d("delUserWakeupConfig called requestJson =" + requestJson);
        HttpClient.post().url(GetwayConstants.Api.DEL_WAKE_UP_CONFIG)
                .jsonBody(requestJson).build()
                .async()
                .enqueue(CustomConfigBaseResponseV2.class, new DeleteWakeupCallback(this, callback));
    }

    /**
     * 设置唤醒声操作类型
     *
     * @param deviceId
     * @param action
     * @param type
     * @param callback
     */
    public final void setWakeupActionAndType(String deviceId, String action, String type, IOperationUserCustomCallBack callback) {
        RKDevice device = DeviceManager.getInstance().getDeviceById(deviceId);
        if (device == null) {
            return;
        }
        // Only non-empty values go into the map. With action "play" and an empty type, the value
        // string carries just the action key; if both are empty, the map is empty.
        Map map = new HashMap();
        if (!TextUtils.isEmpty(action)) {
            map.put("action", action);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        // The map is serialized to a string first and sent as the value parameter. The type
        // argument lives inside that string, while the request's own type parameter is always the
        // literal wakeupSoundEffects.
        String value = JsonUtils.toJson(map);
        String requestJson = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", device.getTypeId())
                .addParam("deviceId", deviceId)
                .addParam("type", "wakeupSoundEffects")
                .addParam("value", value)
                .build().toJson();
        Logger.d("setWakeupActionAndType called requestJson =" + requestJson);
        HttpClient.post().url(GetwayConstants.Api.SET_USER_CUSTOM_CONFIG)
                .jsonBody(requestJson).build()
                .async()
                .enqueue(CustomConfigBaseResponseV2.class, new SetActionTypeCallback(this, callback));
    }

    /**
     * 通知 wakeup info 发生改变
     *
     * @param deviceId
     * @param wakeupSoundEffectsBean
     */
    public static void notifyWakeupInfoChange(String deviceId, WakeupSoundEffects wakeupSoundEffectsBean) {
        if (wakeupSoundEffectsBean == null) {
            return;
        }
        // Action, type and value are wrapped under a single wakeup key. The result is published
        // with no callback, so this method produces no result for its caller, and deviceId is not
        // checked here.
        Map objectMap = new HashMap();
        objectMap.put("wakeup", NotifyWakeupV2Bean.builder()
                .action(wakeupSoundEffectsBean.getAction())
                .type(wakeupSoundEffectsBean.getType())
                .value(wakeupSoundEffectsBean.getValue())
                .build());
        String notifyStr = JsonUtils.toJson(objectMap);
        Logger.d("notifyWakeupInfoChange notifyStr=" + notifyStr + " deviceId=" + deviceId);
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .data(notifyStr)
                .topic("custom_config_v2")
                .build();
        ChannelManager.getInstance().publishBean(channelPublishBean, null);
    }
}
