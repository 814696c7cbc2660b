/*
 * Completes the custom-config request sent by WakeupConfigManager.getUserCustomConfig. It checks
 * the server status and replaces missing values with an empty config. It then parses the wakeup
 * JSON into WakeupSoundEffects with defaults, caches the result on the captured RKDevice and
 * returns it to the caller. When there is no caller callback, nothing is cached.
 */
package com.qualerix.mobile.lib.xbase.device.wakeup;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.customv2.CustomConfigResponseV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.CustomConfigV2;
import com.qualerix.mobile.lib.entity.bean.device.customv2.WakeupSoundEffects;
import com.qualerix.mobile.lib.xbase.device.callback.IGetUserCustomConfig;

final class CustomConfigQueryCallback implements HttpCallback {

    final WakeupConfigManager manager;
    final IGetUserCustomConfig callback;
    final String deviceId;
    final RKDevice device;

    CustomConfigQueryCallback(WakeupConfigManager manager, IGetUserCustomConfig callback, String deviceId, RKDevice device) {
        this.manager = manager;
        this.callback = callback;
        this.deviceId = deviceId;
        this.device = device;
    }

    @Override
    public final void onSucceed(Object o) {
        CustomConfigResponseV2 customConfigResponseV2 = (CustomConfigResponseV2) o;
        Logger.d("getUserCustomConfigByUser data" + customConfigResponseV2);
        // This return comes before the device is updated, so with a null callback the fetched
        // config is thrown away.
        if (callback == null) {
            return;
        }

        // A reply can reach onSucceed and still carry a failed status; its code and message then
        // go to onFailed.
        if (!customConfigResponseV2.isSuccess()) {
            callback.onFailed(customConfigResponseV2.getCode(), customConfigResponseV2.getMsg());
            return;
        }

        CustomConfigV2 customConfigV2 = customConfigResponseV2.getValues();
        // With no values, the device gets an empty config, and the store is sent action open and
        // type 0 with no callback.
        if (customConfigV2 == null) {
            customConfigV2 = new CustomConfigV2();
            manager.store.setWakeupActionAndType(deviceId, "open", "0", null);
        }

        // parseWakeupSoundEffects never returns null, so the cached config always has a wakeup
        // section, which is what hasCustomConfig checks before the setters and cache helpers act.
        WakeupSoundEffects wakeUpEffectCR = WakeupConfigManager.parseWakeupSoundEffects(customConfigV2.getWakeupStr());
        customConfigV2.setWakeup(wakeUpEffectCR);

        device.setCustomConfigV2(customConfigV2);
        callback.onSuccess(customConfigV2);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("getUserCustomConfigByUser failed errorCode=" + errorCode + " errorMsGg=" + errorMsg);
        if (callback != null) {
            callback.onFailed(errorCode, errorMsg);
        }
    }

}
