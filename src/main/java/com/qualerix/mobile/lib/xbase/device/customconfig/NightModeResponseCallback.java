/*
 * Turns the reply of the night-mode read request into a NightModeBean for the caller's
 * IGetDeviceNightMode callback. A non-empty string result is parsed as JSON. An empty result is
 * reported as success with null. Request failures are logged with the device id and passed on with
 * their code and message.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceNightMode;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class NightModeResponseCallback implements RKRapiResponseCallback {
    final String rokiId;
    final NightModeRequester manager;
    final IGetDeviceNightMode callback;

    NightModeResponseCallback(NightModeRequester manager, IGetDeviceNightMode callback, String rokiId) {
        this.manager = manager;
        this.callback = callback;
        this.rokiId = rokiId;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        String responseStr = response.getStringResult();
        Logger.d("getDeviceNightMode response =" + responseStr.toString());
        // An empty result still counts as success, so callers must handle a null bean on this
        // path.
        if (TextUtils.isEmpty(responseStr)) {
            Logger.i("get NightMode success with empty result");
            callback.onGetDeviceNightModeSucceed(null);
            return;
        }
        // Parsing is left to JsonUtils, and whatever it returns is passed on unchanged.
        NightModeBean nightModeBean = JsonUtils.fromJson(responseStr, NightModeBean.class);
        callback.onGetDeviceNightModeSucceed(nightModeBean);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("get location failed for device: " + rokiId + " with errorCode: " + errorCode + ", errorMsg: " +
                errorMsg);
        callback.onGetDeviceNightModeFailed(errorCode, errorMsg);
    }
}
