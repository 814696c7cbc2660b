/*
 * Wraps a caller's callback for a night-mode store. On success it first writes the sent
 * NightModeBean into the cached device's custom config, then forwards the success. Failures are
 * forwarded unchanged and leave the cache alone.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;

final class NightModeUpdateCallback implements IUpdateCustomInfoCallback {
    final CustomConfigManager manager;
    final RKDevice rkDevice;
    final NightModeBean nightModeBean;
    final IUpdateCustomInfoCallback callback;

    NightModeUpdateCallback(CustomConfigManager manager,
                            RKDevice rkDevice,
                            NightModeBean nightModeBean,
                            IUpdateCustomInfoCallback callback) {
        this.manager = manager;
        this.rkDevice = rkDevice;
        this.nightModeBean = nightModeBean;
        this.callback = callback;
    }

    @Override
    public final void onUpdateSucceed() {
        // If the device was not found when the update started, it is null here, so only the caller
        // is told.
        if (rkDevice != null) {
            rkDevice.getCustomConfig().setNightMode(nightModeBean);
        }
        callback.onUpdateSucceed();
    }

    @Override
    public final void onUpdateFailed(String errorCode, String errorMsg) {
        callback.onUpdateFailed(errorCode, errorMsg);
    }

}
