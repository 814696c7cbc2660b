/*
 * Turns the response of the device version check into IGetDeviceVersionContentCallback events. The
 * string result is parsed as VersionInfo JSON and only its changelog is passed on. An empty result
 * counts as success with null content. Unparseable JSON and transport errors both end in the
 * failure callback, with a log line that names the device.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.VersionInfo;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceVersionContentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class DeviceVersionContentCallbackAdapter implements RKRapiResponseCallback {
    final DeviceVersionManager owner;
    final IGetDeviceVersionContentCallback callback;
    final String deviceId;

    DeviceVersionContentCallbackAdapter(DeviceVersionManager manager, IGetDeviceVersionContentCallback
            getDeviceVersionContentCallback, String deviceId) {
        owner = manager;
        callback = getDeviceVersionContentCallback;
        this.deviceId = deviceId;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        String stringResult = response.getStringResult();
        // An empty or null result reaches the caller as success with null, so the success handler
        // has to accept null.
        if (TextUtils.isEmpty(stringResult)) {
            Logger.i("get Device versionInfo success with empty result");
            callback.onGetDeviceVersionContentSucceed(null);
        } else {
            Logger.d(stringResult);
            VersionInfo versionInfo = JsonUtils.fromJson(stringResult, VersionInfo.class);
            // If the JSON does not parse to a VersionInfo, the failure callback is invoked.
            if (versionInfo == null) {
                // Going through onFailed adds the log line with the device and the raw text. The
                // error code is null here, so failure handlers have to allow a null code.
                onFailed(null, "unable to parse versionInfo: " + stringResult);
                return;
            }
            callback.onGetDeviceVersionContentSucceed(versionInfo.getChangelog());
        }
    }
    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("get versionInfo failed for device: "
                + deviceId + " with errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        callback.onGetDeviceVersionContentFailed(errorCode, errorMsg);
    }
}
