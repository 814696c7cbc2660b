package com.qualerix.mobile.lib.xbase.device.wakeup;

import com.qualerix.mobile.lib.entity.bean.device.customv2.WakeUpSoundBeanV2;
import com.qualerix.mobile.lib.xbase.device.callback.ISaveWakeUpInfoCallBack;

/**
 * On success, wakeupId is the wakeup id from the save. The cache is updated with it first, then the
 * caller receives the same id.
 */
final class WakeupSaveCallback implements ISaveWakeUpInfoCallBack {

    final WakeupConfigManager manager;
    final String deviceId;
    final WakeUpSoundBeanV2 wakeupSound;
    final ISaveWakeUpInfoCallBack callback;

    WakeupSaveCallback(WakeupConfigManager manager, String deviceId, WakeUpSoundBeanV2 wakeUpSoundBeanV2, ISaveWakeUpInfoCallBack iSaveWakeUpInfoCallBack) {
        this.manager = manager;
        this.deviceId = deviceId;
        wakeupSound = wakeUpSoundBeanV2;
        callback = iSaveWakeUpInfoCallBack;
    }

    @Override
    public final void onSuccess(String wakeupId) {
        // A new sound with an empty id is stored in the cache under wakeupId.
        WakeupConfigManager.updateWakeupSound(deviceId, wakeupSound, wakeupId);
        callback.onSuccess(wakeupId);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        callback.onFailed(errorCode, errorMsg);
    }

}
