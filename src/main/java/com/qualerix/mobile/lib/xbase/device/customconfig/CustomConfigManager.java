/*
 * Reads and writes a device's custom_config settings: the whole namespace, the night mode entry,
 * single switch values and wake-word entries. Reads and stores go as RKRapiRequest calls through
 * RapiManager to getRokiInfo, getRokiInfos or storeRokiInfos. Wake-word changes are published to
 * the device over ChannelManager on the custom_config topic. Each request hands its reply to a
 * callback object, which may also receive this manager's requester, vtWordRequester or updater.
 * GetCustomConfigCallback and NightModeUpdateCallback write successful results back into the
 * RKDevice held by DeviceManager, so later reads of that device see the new values. Methods that
 * check their arguments report a failure through the caller's callback and send nothing.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.CustomConfigBean;
import com.qualerix.mobile.lib.entity.bean.device.CustomInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.device.callback.IGetCustomConfigCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceNightMode;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordSpellCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

import java.util.HashMap;

public final class CustomConfigManager {
    /**
     * Created once per manager in the constructor and handed to the night-mode response callbacks
     * of both getNightMode and updateNightMode, so all their replies share this one instance.
     */
    private NightModeRequester requester;
    /**
     * Shared in the same way by the wake-word spell check and the wake-word publish callbacks.
     */
    private VtWordRequester vtWordRequester;
    /**
     * Passed to StoreCustomInfoCallback by updateCustomInfo, so one instance serves every switch
     * update made through this manager.
     */
    private final DeviceCustomInfoUpdater updater = new DeviceCustomInfoUpdater();

    public CustomConfigManager() {
        requester = new NightModeRequester();
        vtWordRequester = new VtWordRequester();
    }

    /**
     * 获取自定义属性
     */
    private void getCustomConfig(String deviceId, @NonNull final IGetCustomConfigCallback callback) {
        // Checked before the request is built, so an empty id fails at once with code
        // miss_argument and nothing is sent.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onGetCustomInfoFailed("miss_argument", "given deviceId is invalid");
            return;
        }
        // Uses the plural getRokiInfos with only the namespace, so the reply holds every key of
        // custom_config. GetCustomConfigCallback parses it, caches it on the device and then
        // reports it.
        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("namespace", "custom_config")
                .addStringParams("rokiId", deviceId)
                .build();

        RapiManager.getInstance().sendRequest(rkRapiRequest, new GetCustomConfigCallback(this, deviceId, callback));
    }

    // ================= begin of 免打扰 ================== //

    /**
     * get device nightMode once ， current deviceId
     */
    public void getNightMode(final String deviceId, final IGetDeviceNightMode getDeviceNightMode) {
        // The callback must be non-null, because it receives this failure directly.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given rokiId is invalid");
            getDeviceNightMode.onGetDeviceNightModeFailed(
                    "miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }
        // Singular getRokiInfo with key nightMode asks for just that one entry of the
        // custom_config namespace, unlike the whole-namespace fetch in getCustomConfig.
        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getRokiInfo")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", "custom_config")
                .addStringParams("key", "nightMode")
                .build();
        Logger.d("request = " + rkRapiRequest.toString());

        // The reply goes to NightModeResponseCallback together with the shared requester and the
        // device id.
        RapiManager.getInstance().sendRequest(rkRapiRequest,
                new NightModeResponseCallback(requester, getDeviceNightMode, deviceId));
    }

    /**
     * 更新免打扰属性
     */
    public void updateNightMode(String deviceId, NightModeBean nightModeBean,
                                IUpdateCustomInfoCallback callback) {
        // The device is fetched so that the wrapping callback can store the new night mode on it
        // after success. A device that is not found (null) only skips that cache write.
        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        // Reassigning callback sends both the validation failures below and the server reply
        // through NightModeUpdateCallback. That callback forwards failures unchanged.
        callback = new NightModeUpdateCallback(this, rkDevice, nightModeBean, callback);
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("updateNightMode given rokiId is invalid");
            callback.onUpdateFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }
        if (nightModeBean == null) {
            Logger.e("updateNightMode nightModeBean is null");
            callback.onUpdateFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "nightMode"));
            return;
        }
        // Only action, startTime and endTime are sent. Gson turns the map into a JSON object,
        // which is stored as a text value under nightMode. HashMap fixes no key order in that
        // JSON.
        HashMap<String, Object> nightModeValues = new HashMap<>();
        nightModeValues.put("action", nightModeBean.getAction());
        nightModeValues.put("startTime", nightModeBean.getStartTime());
        nightModeValues.put("endTime", nightModeBean.getEndTime());

        String kvMap = new RapiParams.ParamsBuilder()
                .putString("nightMode", new Gson().toJson(nightModeValues))
                .encode();

        // storeRokiInfos writes each kvMap entry into the device's custom_config namespace.
        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("kvMap", kvMap)
                .addStringParams("namespace", "custom_config")
                .build();

        // NightModeUpdateResponseCallback gets the wrapped callback rather than the caller's own
        // one.
        RapiManager.getInstance().sendRequest(rkRapiRequest,
                new NightModeUpdateResponseCallback(requester, callback, deviceId, nightModeBean));
    }

    // ================= end of 免打扰 ================== //

    // ================= begin of 唤醒词 ================== //

    /**
     * 检查唤醒词
     *
     * @param activeWord 唤醒词
     * @param callback   结果回调
     */
    private void checkActiveWord(@NonNull String activeWord, @NonNull final IVtWordSpellCallback callback) {
        // There is no argument check here. activeWord must be non-null by its annotation and is
        // sent as is for the server to check.
        Logger.d("Start to check the word: " + activeWord);
        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.checkActiveWord")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("activeWord", activeWord)
                .build();

        RapiManager.getInstance().sendRequest(rkRapiRequest, new VtWordSpellResponseCallback(vtWordRequester, callback));
    }

    /**
     * 设置唤醒词
     *
     * @param deviceId  rokiId
     * @param txt       唤醒词
     * @param oldTxt    旧的唤醒词，如果是新增唤醒词，此处传入空字符串即可
     * @param py        唤醒词对应的拼音字符串
     * @param callback  设置唤醒词的回调
     */
    private void setVtWord(@NonNull String deviceId, String txt, String oldTxt, String py, IVtWordCallback callback) {
        // A user id from RKAccountManager is required before anything is published. Without one,
        // the call fails with code -1.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("The parameter is empty, so do nothing.");
            callback.onFailed("-1", "The parameter is empty, so do nothing.");
            return;
        }
        // An empty deviceId also fails through the callback with error code "-1".
        if (!TextUtils.isEmpty(deviceId)) {
            Logger.d("Start to set the vtWords for RC.");
            ChannelPublishBean.ChannelPublishBeanBuilder builder = ChannelPublishBean.builder()
                    .deviceId(deviceId)
                    .topic("custom_config");
            // An empty oldTxt means a new word ("add" with an empty oldTxt); otherwise "update"
            // replaces oldTxt. The values are escaped before they go into the JSON.
            if (TextUtils.isEmpty(oldTxt)) {
                // Example: txt hi, py hai and an empty oldTxt give { "vt_words": [{ "action":
                // "add", "txt": "hi", "py": "hai", "oldTxt": ""}] }.
                builder.text(String.format("{ \"vt_words\": [{ \"action\": \"%1$s\", \"txt\": \"%2$s\", \"py\": \"%3$s\", \"oldTxt\": \"%4$s\"}] }",
                        "add", escapeJson(txt), escapeJson(py), ""));
            } else {
                builder.text(String.format("{ \"vt_words\": [{ \"action\": \"%1$s\", \"txt\": \"%2$s\", \"py\": \"%3$s\", \"oldTxt\": \"%4$s\"}] }",
                        "update", escapeJson(txt), escapeJson(py), escapeJson(oldTxt)));
            }
            // Completion goes to VtWordResponseCallback together with the new txt, not straight to
            // the caller.
            ChannelManager.getInstance().publishBean(builder.build(),
                    new VtWordResponseCallback(vtWordRequester, callback, txt));
        } else {
            Logger.e("The parameter is empty, so do nothing.");
            callback.onFailed("-1", "The parameter is empty, so do nothing.");
        }
    }

    // ================= end of 唤醒词 ================== //

    /**
     * 更新设备开关
     *
     * @param deviceId rokiId
     * @param key      namespace 对应的key
     * @param action   对应的值
     * @param callback 回调
     */
    private void updateCustomInfo(String deviceId, String key, String action, final IUpdateCustomInfoCallback callback) {
        // The caller's callback is wrapped first, so both the argument failure below and the
        // server reply pass through CustomInfoUpdateCallback with the same device, key and action.
        IUpdateCustomInfoCallback updateCallback =
                new CustomInfoUpdateCallback(this, deviceId, key, action, callback);
        // All three values must be non-empty. Any empty one fails with miss_argument and sends
        // nothing.
        if (TextUtils.isEmpty(deviceId) ||
                TextUtils.isEmpty(key) || TextUtils.isEmpty(action)) {
            Logger.e("updateDeviceSwitch given deviceId is invalid");
            updateCallback.onUpdateFailed(
                    "miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }
        // The stored value is a one-entry map. For example, key standbyLight with action open
        // becomes {"action":"open"}.
        HashMap<String, Object> customValues = new HashMap<>();
        customValues.put("action", action);

        // kvMap carries the map as JSON text for storeRokiInfos, while valueJson below carries the
        // map itself as an object. Only valueJson is later published to the device.
        String kvMap = new RapiParams.ParamsBuilder()
                .putString(key, JsonUtils.toJson(customValues))
                .encode();
        String valueJson = new RapiParams.ParamsBuilder()
                .putObject(key, customValues)
                .encode();

        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("kvMap", kvMap)
                .addStringParams("namespace", "custom_config")
                .build();

        // StoreCustomInfoCallback gets the shared updater, the wrapped callback and valueJson.
        // After a successful store it reports success and then pushes valueJson to the device on
        // the custom_config topic.
        RapiManager.getInstance().sendRequest(rkRapiRequest,
                new StoreCustomInfoCallback(updater, updateCallback, deviceId, valueJson));
    }

    // 按 key 更新缓存设备中对应配置项的 action
    private static void setCustomInfoAction(String deviceId, String key, String action) {
        // Only the device object held by DeviceManager changes. Nothing is sent to the server or
        // to the device.
        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        if (rkDevice == null || TextUtils.isEmpty(key)) {
            return;
        }
        CustomInfoBean customInfoBean = null;
        // Only these four keys are handled, and any other key leaves customInfoBean null, so the
        // action is stored nowhere. Each case creates the entry when it is absent and sets it back
        // onto the config.
        switch (key) {
            case "standbyLight":
                customInfoBean = rkDevice.getCustomConfig().getStandbyLight();
                if (customInfoBean == null) {
                    customInfoBean = new CustomInfoBean();
                }
                rkDevice.getCustomConfig().setStandbyLight(customInfoBean);
                break;
            case "wakeupSoundEffects":
                customInfoBean = rkDevice.getCustomConfig().getWakeupSoundEffects();
                if (customInfoBean == null) {
                    customInfoBean = new CustomInfoBean();
                }
                rkDevice.getCustomConfig().setWakeupSoundEffects(customInfoBean);
                break;
            case "continuousDialog":
                customInfoBean = rkDevice.getCustomConfig().getContinuousDialog();
                if (customInfoBean == null) {
                    customInfoBean = new CustomInfoBean();
                }
                rkDevice.getCustomConfig().setContinuousDialog(customInfoBean);
                break;
            case "gsensor":
                customInfoBean = rkDevice.getCustomConfig().getGsensor();
                if (customInfoBean == null) {
                    customInfoBean = new CustomInfoBean();
                }
                rkDevice.getCustomConfig().setGsensor(customInfoBean);
                break;
        }
        // action and oldAction both receive the new value, so after this call they agree.
        if (customInfoBean != null) {
            customInfoBean.setAction(action);
            customInfoBean.setOldAction(action);
        }
    }


    /**
     * Uses getCachedDevice. If the device is not cached, the fetched config is dropped and a
     * warning is logged. GetCustomConfigCallback calls this before it reports success.
     */
    static void saveCustomConfig(String deviceId, CustomConfigBean customConfigBean) {
        RKDevice rkDevice = DeviceManager.getInstance().getCachedDevice(deviceId);
        if (rkDevice == null) {
            Logger.w("Can't find the device by the deviceId: " + deviceId);
        } else {
            Logger.d("The custom config has been updated for device: " + deviceId);
            rkDevice.setCustomConfig(customConfigBean);
        }
    }

    /**
     * Example: a value of reopen under key gives action open, and closed gives close. A value with
     * neither word leaves action unset. open is tested first, so a value containing both becomes
     * open. oldAction is copied as read, with no mapping, and only when oldKey is non-empty
     * (gsensor passes an empty one).
     */
    static CustomInfoBean buildCustomInfo(String customConfigStr, String key, String oldKey) {
        CustomInfoBean customInfo = new CustomInfoBean();
        String action = JsonUtils.getString(customConfigStr, key);

        if (!TextUtils.isEmpty(action)) {
            if (action.contains("open")) {
                customInfo.setAction("open");
            } else if (action.contains("close")) {
                customInfo.setAction("close");
            }
        }
        if (!TextUtils.isEmpty(oldKey)) {
            customInfo.setOldAction(JsonUtils.getString(customConfigStr, oldKey));
        }
        return customInfo;
    }


    /**
     * 删除唤醒词
     */
    private static void cancelVtWord(@NonNull String deviceId, @NonNull final String txt,
                                     @NonNull final String py,
                                     final IChannelPublishCallback callback) {
        // An empty deviceId here reaches the callback, and a null callback is allowed.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())
                || TextUtils.isEmpty(deviceId)) {
            Logger.e("The parameter is empty, so do nothing.");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        Logger.d("Start to cancel the vt word.");
        // The delete entry names the word by txt and py and always sends an empty oldTxt.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .topic("custom_config")
                .text(String.format("{ \"vt_words\": [{ \"action\": \"%1$s\", \"txt\": \"%2$s\", \"py\": \"%3$s\", \"oldTxt\": \"%4$s\"}] }",
                        "delete", escapeJson(txt), escapeJson(py), ""))
                .build();

        // The callback, which may be null, is passed straight to publishBean, and no wrapper
        // updates any cache here.
        ChannelManager.getInstance().publishBean(channelPublishBean, callback);
    }

    // 转义字符串以便放入 JSON 字符串值中
    private static String escapeJson(String value) {
        // null is passed through, and String.format then prints it as the text null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        String quoted = new Gson().toJson(value);
        // Cutting off the first and last character drops the surrounding quotes. For example, a"b
        // becomes "a\"b" and returns a\"b.
        return quoted.substring(1, quoted.length() - 1);
    }

    // 按 key 更新缓存设备中对应配置项的 action
    private static void updateCustomInfoByKey(String deviceId, String key, String action) {
        // Follows the same steps as setCustomInfoAction. Only the device object held by
        // DeviceManager changes, and keys outside the four cases are ignored.
        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        if (rkDevice == null || TextUtils.isEmpty(key)) {
            return;
        }
        CustomInfoBean customInfoBean = null;
        switch (key) {
            case "standbyLight":
                customInfoBean = rkDevice.getCustomConfig().getStandbyLight();
                if (customInfoBean == null) {
                    customInfoBean = new CustomInfoBean();
                }
                rkDevice.getCustomConfig().setStandbyLight(customInfoBean);
                break;
            case "wakeupSoundEffects":
                customInfoBean = rkDevice.getCustomConfig().getWakeupSoundEffects();
                if (customInfoBean == null) {
                    customInfoBean = new CustomInfoBean();
                }
                rkDevice.getCustomConfig().setWakeupSoundEffects(customInfoBean);
                break;
            case "continuousDialog":
                customInfoBean = rkDevice.getCustomConfig().getContinuousDialog();
                if (customInfoBean == null) {
                    customInfoBean = new CustomInfoBean();
                }
                rkDevice.getCustomConfig().setContinuousDialog(customInfoBean);
                break;
            case "gsensor":
                customInfoBean = rkDevice.getCustomConfig().getGsensor();
                if (customInfoBean == null) {
                    customInfoBean = new CustomInfoBean();
                }
                rkDevice.getCustomConfig().setGsensor(customInfoBean);
                break;
        }
        if (customInfoBean != null) {
            customInfoBean.setAction(action);
            customInfoBean.setOldAction(action);
        }
    }
}
