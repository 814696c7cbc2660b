/*
 * Turns the reply of a whole-namespace custom_config fetch into a CustomConfigBean. It caches the
 * bean on the device through CustomConfigManager.saveCustomConfig and then hands it to the caller.
 * Each switch key is read by buildCustomInfo together with a second key whose raw value becomes
 * oldAction. The wake words are read as a list, and night mode only when present. On failure
 * nothing is cached and the error code and message pass through unchanged.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.CustomConfigBean;
import com.qualerix.mobile.lib.entity.bean.device.CustomInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.CustomVtWordBean;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.xbase.device.callback.IGetCustomConfigCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import java.util.List;

final class GetCustomConfigCallback implements RKRapiResponseCallback {

    final CustomConfigManager manager;
    final String deviceId;
    final IGetCustomConfigCallback callback;

    GetCustomConfigCallback(CustomConfigManager manager,
                            String deviceId,
                            IGetCustomConfigCallback callback) {
        this.manager = manager;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse result) {
        String customConfigStr = result.getStringResult();
        // An empty reply is not an error: the device gets an empty config cached and the caller is
        // told of success with an empty bean.
        if (TextUtils.isEmpty(customConfigStr)) {
            CustomConfigManager.saveCustomConfig(deviceId, new CustomConfigBean());
            callback.onGetCustomInfoSucceed(new CustomConfigBean());
            return;
        }
        CustomConfigBean customConfigBean = new CustomConfigBean();
        String vtWordsStr = JsonUtils.getString(customConfigStr, "vt_words");
        List<CustomVtWordBean> vtWords = JsonUtils.fromJsonList(vtWordsStr, CustomVtWordBean.class);
        // The key pairs are standbyLight with lightswitch, wakeupSoundEffects with awakeswitch and
        // continuousDialog with pickupswitch. gsensor passes an empty second key, so its oldAction
        // stays unset.
        CustomInfoBean standbyLight = CustomConfigManager.buildCustomInfo(customConfigStr, "standbyLight", "lightswitch");
        CustomInfoBean wakeupSoundEffects = CustomConfigManager.buildCustomInfo(customConfigStr, "wakeupSoundEffects", "awakeswitch");
        CustomInfoBean continuousDialog = CustomConfigManager.buildCustomInfo(customConfigStr, "continuousDialog", "pickupswitch");
        CustomInfoBean gsensor = CustomConfigManager.buildCustomInfo(customConfigStr, "gsensor", "");
        String nightModeStr = JsonUtils.getString(customConfigStr, "nightMode");
        // When nightMode is absent or empty, the bean keeps whatever night mode a new
        // CustomConfigBean starts with.
        if (!TextUtils.isEmpty(nightModeStr)) {
            NightModeBean nightModeBean = JsonUtils.fromJson(nightModeStr, NightModeBean.class);
            customConfigBean.setNightMode(nightModeBean);
        }
        customConfigBean.setVt_words(vtWords);
        customConfigBean.setStandbyLight(standbyLight);
        customConfigBean.setWakeupSoundEffects(wakeupSoundEffects);
        customConfigBean.setContinuousDialog(continuousDialog);
        customConfigBean.setGsensor(gsensor);
        Logger.d("get custom config success for device: " + deviceId
                + ", customConfig: " + JsonUtils.toJson(customConfigBean));
        // Cached before the callback runs, so code inside onGetCustomInfoSucceed already sees the
        // new config on the device.
        CustomConfigManager.saveCustomConfig(deviceId, customConfigBean);
        callback.onGetCustomInfoSucceed(customConfigBean);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("get custom config failed for device: " + deviceId
                + " with errorCode: " + errorCode + ", errorMsg: " + errorMsg);

        callback.onGetCustomInfoFailed(errorCode, errorMsg);
    }
}
