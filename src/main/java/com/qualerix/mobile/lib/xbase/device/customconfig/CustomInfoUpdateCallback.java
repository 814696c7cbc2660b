/*
 * Wraps an update callback so that a successful remote custom-config update is first copied into
 * the cached device record from DeviceManager, and only then reported to the caller. On success
 * the device is looked up by rokiId. For one of four known keys, the matching CustomInfoBean is
 * fetched, created if absent, and stored back. Its action and old action are then both set to the
 * new action. Failures pass straight through, and the wrapped callback is told in every path,
 * whether or not the cache was patched.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.bean.device.CustomInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;

final class CustomInfoUpdateCallback implements IUpdateCustomInfoCallback {
    final String rokiId;
    final String key;
    /**
     * Value written into both the action and the old action of the cached bean, so after success
     * the two match.
     */
    final String action;
    final CustomConfigManager manager;
    final IUpdateCustomInfoCallback callback;

    CustomInfoUpdateCallback(CustomConfigManager manager, String rokiId, String key, String action,
                                    IUpdateCustomInfoCallback callback) {
        this.manager = manager;
        this.rokiId = rokiId;
        this.key = key;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onUpdateSucceed() {
        // The lookup may give null. In that case the local patch is skipped, but the caller is
        // still notified below.
        RKDevice device = DeviceManager.getInstance().getDeviceById(rokiId);
        if (device != null && !TextUtils.isEmpty(key)) {

            CustomInfoBean customInfoBean = null;
            // Any key other than these four leaves customInfoBean null, so nothing is changed
            // locally. Matching is exact, because a switch on a String compares with equals.
            switch (key) {
                case "standbyLight":
                    customInfoBean = device.getCustomConfig().getStandbyLight();
                    if (customInfoBean == null) {
                        customInfoBean = new CustomInfoBean();
                    }
                    // Storing the bean back matters when it was just created. When it already
                    // existed, this sets the same instance again.
                    device.getCustomConfig().setStandbyLight(customInfoBean);
                    break;
                case "gsensor":
                    customInfoBean = device.getCustomConfig().getGsensor();
                    if (customInfoBean == null) {
                        customInfoBean = new CustomInfoBean();
                    }
                    device.getCustomConfig().setGsensor(customInfoBean);
                    break;
                case "continuousDialog":
                    customInfoBean = device.getCustomConfig().getContinuousDialog();
                    if (customInfoBean == null) {
                        customInfoBean = new CustomInfoBean();
                    }
                    device.getCustomConfig().setContinuousDialog(customInfoBean);
                    break;
                case "wakeupSoundEffects":
                    customInfoBean = device.getCustomConfig().getWakeupSoundEffects();
                    if (customInfoBean == null) {
                        customInfoBean = new CustomInfoBean();
                    }
                    device.getCustomConfig().setWakeupSoundEffects(customInfoBean);
                    break;
            }

            // Both fields get the same value, e.g. action "on" gives action = oldAction = "on".
            if (customInfoBean != null) {
                customInfoBean.setAction(action);
                customInfoBean.setOldAction(action);
            }
        }
        // Runs after the cache patch, so a caller that reads the device inside its handler already
        // sees the new action.
        callback.onUpdateSucceed();
    }

    @Override
    public final void onUpdateFailed(String errorCode, String errorMsg) {
        callback.onUpdateFailed(errorCode, errorMsg);
    }
}
