/*
 * Builds remote API requests that read and store a device's night-mode setting, and formats the
 * night-mode text published to the device over the channel. Reading sends getRokiInfo with
 * namespace custom_config and key nightMode, and hands the reply to NightModeResponseCallback.
 * Storing serialises action, start time and end time into a kvMap entry named nightMode for
 * storeRokiInfos, and hands the reply to NightModeUpdateResponseCallback. Two static helpers
 * publish the same template text after checking that a user id is known and rokiId is set. No
 * state is kept; each method works only from its arguments.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceNightMode;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

import java.util.HashMap;
import java.util.Map;

public final class NightModeRequester {
    /**
     * Positional placeholders are start time, end time and action. For example 22:00, 07:00, on
     * gives { "nightMode": { "startTime": "22:00", "endTime": "07:00", "action": "on"} }. A null
     * value is written as the text null, since String.format prints null that way.
     */
    private static final String nightModeTemplate = "{ \"nightMode\": { \"startTime\": \"%1$s\", \"endTime\": " +
            "\"%2$s\", \"action\": \"%3$s\"} }";

    private void getNightMode(String rokiId, IGetDeviceNightMode callback) {
        // An empty or null id fails at once with the miss_argument code, and no request is sent.
        if (TextUtils.isEmpty(rokiId)) {
            Logger.e("given rokiId is invalid");
            callback.onGetDeviceNightModeFailed("miss_argument", String.format
                    ("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }
        // Asks for one entry: key nightMode within the custom_config namespace of this device.
        RKRapiRequest getNightModeRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getRokiInfo")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", rokiId)
                .addStringParams("namespace", "custom_config")
                .addStringParams("key", "nightMode")
                .build();
        Logger.d("request = " + getNightModeRequest.toString());
        // Both success and failure reach the caller only through NightModeResponseCallback.
        RapiManager.getInstance().sendRequest(getNightModeRequest, new NightModeResponseCallback(this,callback,
                rokiId));
    }

    private void updateNightMode(final String rokiId, final NightModeBean nightModeBean, final
    IUpdateCustomInfoCallback callback) {
        if (TextUtils.isEmpty(rokiId)) {
            Logger.e("updateNightMode given rokiId is invalid");
            callback.onUpdateFailed("miss_argument", String.format
                    ("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }

        // Checks run in order, so a missing id is reported before a missing bean.
        if (nightModeBean == null) {
            Logger.e("updateNightMode nightModeBean is null");
            callback.onUpdateFailed("miss_argument", String.format
                    ("miss argument\uff1a %1$1s", "nightMode"));
            return;
        }
        // Gson turns this map into a JSON object string. Because it is a HashMap, the key order in
        // that string is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("action", nightModeBean.getAction());
        map.put("startTime", nightModeBean.getStartTime());
        map.put("endTime", nightModeBean.getEndTime());
        // The nightMode JSON string becomes one entry of the kvMap, and encode() produces the
        // string sent as the kvMap parameter.
        RapiParams.ParamsBuilder paramsBuilder = new RapiParams.ParamsBuilder()
                .putString("nightMode", new Gson().toJson(map));
        RKRapiRequest setNightModeRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", rokiId)
                .addStringParams("kvMap", paramsBuilder.encode())
                .addStringParams("namespace", "custom_config")
                .build();
        // The bean is passed along so that the success handler can publish the same values to the
        // device.
        RapiManager.getInstance().sendRequest(setNightModeRequest, new NightModeUpdateResponseCallback(this,callback
                ,rokiId,nightModeBean));
    }

    private static void sendNightModeToRc(@NonNull String rokiId, @NonNull NightModeBean nightModeBean) {
        // With no user id or an empty rokiId, publishing is skipped with only a log line, and
        // nothing is reported.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId()) ||
                TextUtils.isEmpty(rokiId)) {
            Logger.e("sendNightModeToRc userId is empty so do nothing.");
            return;
        }
        Logger.d("Start to send nightMode data to RC.");
        // A null publish callback means the result of this publish is never reported.
        ChannelManager.getInstance().publishBean(ChannelPublishBean.builder()
                .deviceId(rokiId)
                .text(String.format(nightModeTemplate, nightModeBean.getStartTime(), nightModeBean.getEndTime(),
                        nightModeBean.getAction()))
                .namespace("custom_config")
                .build(), null);
    }

    /**
     * Same check and text as sendNightModeToRc, but the bean is built into a local before
     * publishing. Here too the bean's getters are called directly.
     */
    private static void publishNightMode(String rokiId, NightModeBean nightModeBean) {
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId()) ||
                TextUtils.isEmpty(rokiId)) {
            Logger.e("sendNightModeToRc userId is empty so do nothing.");
            return;
        }
        Logger.d("Start to send nightMode data to RC.");
        ChannelPublishBean nightModePublishBean = ChannelPublishBean.builder()
                .deviceId(rokiId)
                .text(String.format(nightModeTemplate, nightModeBean.getStartTime(), nightModeBean.getEndTime(),
                        nightModeBean.getAction()))
                .namespace("custom_config")
                .build();
        ChannelManager.getInstance().publishBean(nightModePublishBean, null);
    }
}
