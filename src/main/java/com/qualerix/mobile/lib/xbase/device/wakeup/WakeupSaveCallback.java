package com.qualerix.mobile.lib.xbase.device.wakeup;

import com.qualerix.mobile.lib.entity.bean.device.customv2.WakeUpSoundBeanV2;
import com.qualerix.mobile.lib.xbase.device.callback.ISaveWakeUpInfoCallBack;

/**
 * On success, s is the wakeup id from the save. The cache is updated with it first, then the
 * caller receives the same id.
 */
final class WakeupSaveCallback implements ISaveWakeUpInfoCallBack {

    final WakeupConfigManager manager;
    final String deviceId;
    final WakeUpSoundBeanV2 wakeupSound;
    final ISaveWakeUpInfoCallBack callback;

    WakeupSaveCallback(WakeupConfigManager manager, String s, WakeUpSoundBeanV2 wakeUpSoundBeanV2, ISaveWakeUpInfoCallBack iSaveWakeUpInfoCallBack) {
        this.manager = manager;
        deviceId = s;
        wakeupSound = wakeUpSoundBeanV2;
        callback = iSaveWakeUpInfoCallBack;
    }

    @Override
    public final void onSuccess(String s) {
        // A new sound with an empty id is stored in the cache under s.
        WakeupConfigManager.updateWakeupSound(deviceId, wakeupSound, s);
        callback.onSuccess(s);
    }

    @Override
    public final void onFailed(String s, String s1) {
        callback.onFailed(s, s1);
    }

}
