/*
 * Manages a device's custom wakeup settings, which are cached on its RKDevice and kept in step
 * with the gateway. Requests go out asynchronously, and their response callbacks call the static
 * cache helpers on success. These helpers edit the CustomConfigV2 wakeup section in place and then
 * call WakeupConfigApi.notifyWakeupInfoChange. The action and type setters and each helper that
 * edits the device check hasCustomConfig first, so the config must already be fetched for local
 * changes to happen.
 */
package com.qualerix.mobile.lib.xbase.device.wakeup;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.customv2.CustomConfigBaseResponseV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.CustomConfigResponseV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.CustomConfigV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.SaveWakeupInfoResponseV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.WakeUpSoundBeanV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.WakeupSoundEffects;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.device.callback.IGetUserCustomConfig;
import com.qualerix.mobile.lib.xbase.device.callback.IOperationUserCustomCallBack;
import com.qualerix.mobile.lib.xbase.device.callback.ISaveWakeUpInfoCallBack;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WakeupConfigManager {

    /**
     * Sends the combined action and type changes for the setters, is handed to the delete and save
     * response handlers, and is read by CustomConfigQueryCallback to send the default action and
     * type.
     */
    WakeupConfigApi store = new WakeupConfigApi();

    private void getUserCustomConfig(final String deviceId, final IGetUserCustomConfig callback) {
        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        // An unknown deviceId returns here without calling the callback at all.
        if (rkDevice == null) {
            return;
        }

        // use the cached config when it is already present
        if (hasCustomConfig(deviceId)) {
            // No request is made when a config is already cached; the cached object itself is
            // returned.
            callback.onSuccess(rkDevice.getCustomConfigV2());
            return;
        }

        // voiceId is sent empty. The reply goes to CustomConfigQueryCallback, which caches the
        // config on rkDevice.
        String body = GetwayRequest
                .newBuilder()
                .addParam("deviceTypeId", rkDevice.getTypeId())
                .addParam("deviceId", deviceId)
                .addParam("voiceId", "")
                .build()
                .toJson();

        Logger.d("getUserCustomConfigByUser called requestJson =" + body);
        HttpClient.post().url(GetwayConstants.Api.CUSTOM_CONFIG)
                .setJson(body)
                .build()
                .async()
                .execute(
                        CustomConfigResponseV2.class,
                        new CustomConfigQueryCallback(this, callback, deviceId, rkDevice));
    }

    /**
     * Always returns a non-null object. Empty JSON or a null parse result gives a fresh object.
     * Whenever the action is empty, the action becomes open and the type becomes 0, overwriting
     * any type already present: parsed effects with type 1 and no action end as action open, type
     * 0.
     */
    static WakeupSoundEffects parseWakeupSoundEffects(String wakeupCustomJson) {
        WakeupSoundEffects wakeupSoundEffects =
                !TextUtils.isEmpty(wakeupCustomJson) ? JsonUtils.fromJson(wakeupCustomJson,
                        WakeupSoundEffects.class) : null;

        if (wakeupSoundEffects == null) {
            wakeupSoundEffects = new WakeupSoundEffects();
        }

        if (TextUtils.isEmpty(wakeupSoundEffects.getAction())) {
            wakeupSoundEffects.setAction("open");
            wakeupSoundEffects.setType("0");
        }

        return wakeupSoundEffects;
    }

    private void deleteWakeupConfig(final String wakeupId, final String deviceId, final
    IOperationUserCustomCallBack callback) {
        // This wrapper drops the sound from the cache after a successful delete. It is passed,
        // together with store, to DeleteWakeupCallback, which receives the raw response.
        WakeupDeleteCallback deleteCallback = new WakeupDeleteCallback(this, callback, deviceId, wakeupId);
        String body = GetwayRequest
                .newBuilder()
                .addParam("wakeupId", wakeupId)
                .build()
                .toJson();

        Logger.d("delUserWakeupConfig called requestJson =" + body);
        HttpClient.post().url(GetwayConstants.Api.DEL_WAKE_UP_CONFIG)
                .setJson(body)
                .build()
                .async()
                .execute(CustomConfigBaseResponseV2.class, new DeleteWakeupCallback(store, deleteCallback));
    }

    private void saveWakeupInfo(String deviceId, WakeUpSoundBeanV2 wakeUpSoundBeanV2,
                                ISaveWakeUpInfoCallBack callback) {
        WakeupSaveCallback saveCallback = new WakeupSaveCallback(this, deviceId, wakeUpSoundBeanV2,
                callback);
        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        // An unknown device or a null sound returns with no request and no callback.
        if (rkDevice == null || wakeUpSoundBeanV2 == null) {
            return;
        }

        String body = GetwayRequest
                .newBuilder()
                .addParam("deviceTypeId", rkDevice.getTypeId())
                .addParam("deviceId", deviceId)
                .addParam("wakeupInfo", wakeUpSoundBeanV2)
                .build()
                .toJson();

        Logger.d("saveUserWakeupInfo called requestJson =" + body);
        // saveCallback later puts the sound into the cache under the id that the save reports.
        HttpClient.post().url(GetwayConstants.Api.SAVE_USER_WAKEUP_INFO)
                .setJson(body)
                .build()
                .async()
                .execute(SaveWakeupInfoResponseV2.class, new SaveWakeupCallback(store, saveCallback));
    }

    private void setWakeupAction(String deviceId, String action,
                                 IOperationUserCustomCallBack callback) {
        // The cached wakeup section is needed to read the current type. Without a fetched config
        // the call fails with ERROR_CUSTOM_CONFIG_EMPTY and nothing is sent.
        if (!hasCustomConfig(deviceId)) {
            Logger.e("setWakeupType is called but wakeUpInfo empty___________");
            callback.onFailed("ERROR_CUSTOM_CONFIG_EMPTY",
                    "device userCustomConfig empty or wakeup empty");
            return;
        }

        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        // Action and type are sent together, so the cached type is sent again unchanged alongside
        // the new action.
        String currentType = rkDevice.getCustomConfigV2().getWakeup().getType();

        // WakeupActionCallback writes the action into the cache only after the store reports
        // success.
        store.setWakeupActionAndType(deviceId, action, currentType, new WakeupActionCallback(this, deviceId, action,
                callback));
    }

    private void setWakeupType(String deviceId, String type, IOperationUserCustomCallBack callback) {
        if (!hasCustomConfig(deviceId)) {
            Logger.e("setWakeupType is called but wakeUpInfo empty___________");
            callback.onFailed("ERROR_CUSTOM_CONFIG_EMPTY",
                    "device userCustomConfig empty or wakeup empty");
            return;
        }

        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        String originType = rkDevice.getCustomConfigV2().getWakeup().getType();

        // Equal non-empty types succeed at once with no request; for example, cached 0 and
        // requested 0 return success immediately. An empty requested type is always sent to the
        // store.
        if (!TextUtils.isEmpty(type) && type.equals(originType)) {
            Logger.w("setWakeupType is called but originalType is same=" + originType);
            callback.onSuccess();
            return;
        }

        // The cached action is sent again so that only the type changes.
        String currentAction = rkDevice.getCustomConfigV2().getWakeup().getAction();
        store.setWakeupActionAndType(deviceId, currentAction, type, new WakeupTypeCallback(this, deviceId, type,
                callback));
    }

    /**
     * wakeupId must be non-null, because equals is called on it.
     */
    static void removeWakeupSound(String deviceId, String wakeupId) {
        if (!hasCustomConfig(deviceId)) {
            return;
        }
        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        WakeupSoundEffects wakeupSoundEffects = rkDevice.getCustomConfigV2().getWakeup();
        List<WakeUpSoundBeanV2> value = wakeupSoundEffects.getValue();
        // With no cached sounds there is nothing to remove, and no notification is sent.
        if (CollectionUtils.isEmpty(value)) {
            return;
        }

        // The iterator's remove lets entries be dropped during the loop. Every entry with a
        // matching id is removed, not only the first.
        for (Iterator<WakeUpSoundBeanV2> iterator = value.iterator(); iterator.hasNext(); ) {
            WakeUpSoundBeanV2 next = iterator.next();
            if (wakeupId.equals(next.getWakeupId())) {
                Logger.d("delete from cache WakeupList wakeupId=" + wakeupId);
                iterator.remove();
            }
        }
        // Listeners are notified even when no id matched.
        WakeupConfigApi.notifyWakeupInfoChange(deviceId, wakeupSoundEffects);
    }

    /**
     * Merges a saved sound into the cache. A sound with an id updates the url of the first cached
     * entry with that id, and nothing is added if none matches. A sound without an id takes
     * newWakeUpId and is appended; for example, an empty id with newWakeUpId 42 is added as id 42.
     */
    static void updateWakeupSound(String deviceId, WakeUpSoundBeanV2 wakeUpSoundBeanV2, String
            newWakeUpId) {
        if (!hasCustomConfig(deviceId)) {
            return;
        }

        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        WakeupSoundEffects wakeupSoundEffects = rkDevice.getCustomConfigV2().getWakeup();
        List<WakeUpSoundBeanV2> value = wakeupSoundEffects.getValue();
        if (CollectionUtils.isEmpty(value)) {
            // A null or empty list is replaced by a new one, and setValue attaches it so that
            // appended sounds end up in the cached effects.
            value = new ArrayList<>();
        }
        wakeupSoundEffects.setValue(value);

        String wakeupId = wakeUpSoundBeanV2.getWakeupId();
        if (!TextUtils.isEmpty(wakeupId)) {
            for (WakeUpSoundBeanV2 soundBean : value) {
                if (wakeupId.equals(soundBean.getWakeupId())) {
                    soundBean.setWakeupUrl(wakeUpSoundBeanV2.getWakeupUrl());
                    break;
                }
            }
        } else {
            wakeUpSoundBeanV2.setWakeupId(newWakeUpId);
            value.add(wakeUpSoundBeanV2);
        }
        WakeupConfigApi.notifyWakeupInfoChange(deviceId, wakeupSoundEffects);
    }

    /**
     * Writes the type into the cached effects and notifies listeners. It is skipped entirely when
     * the device has no fetched config.
     */
    static void applyWakeupType(String deviceId, String type) {
        if (!hasCustomConfig(deviceId)) {
            return;
        }

        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        WakeupSoundEffects wakeupSoundEffects = rkDevice.getCustomConfigV2().getWakeup();
        wakeupSoundEffects.setType(type);
        WakeupConfigApi.notifyWakeupInfoChange(deviceId, wakeupSoundEffects);
    }

    /**
     * Same steps as applyWakeupType, but for the action.
     */
    static void applyWakeupAction(String deviceId, String action) {
        if (!hasCustomConfig(deviceId)) {
            return;
        }

        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        WakeupSoundEffects wakeupSoundEffects = rkDevice.getCustomConfigV2().getWakeup();
        wakeupSoundEffects.setAction(action);
        WakeupConfigApi.notifyWakeupInfoChange(deviceId, wakeupSoundEffects);
    }

    /**
     * True only when the device is known and both its CustomConfigV2 and its wakeup section are
     * set. Callers rely on this to call rkDevice.getCustomConfigV2().getWakeup() without null
     * checks of their own.
     */
    static boolean hasCustomConfig(String deviceId) {
        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        if (rkDevice == null) {
            Logger.e("checkCustomConfig device is null");
            return false;
        }
        CustomConfigV2 userCustomConfig = rkDevice.getCustomConfigV2();
        if (userCustomConfig == null) {
            Logger.e("checkCustomConfig userCustomConfig is null");
            return false;
        }

        if (userCustomConfig.getWakeup() == null) {
            Logger.e("checkCustomConfig wakeupSoundEffects is null");
            return false;
        }
        return true;
    }
}
