/*
 * The response callback for DeviceSettingsHelper's screensaver-info request. It logs the result on
 * success or the error message on failure, and it passes nothing back to the helper.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class ScreenSaverUpdateCallback implements RKRapiResponseCallback {

    final DeviceSettingsHelper parent;

    ScreenSaverUpdateCallback(DeviceSettingsHelper parent) {
        this.parent = parent;
    }

    @Override
    public final void onSucceed(RKRapiResponse result) {
        Logger.d("update screen saver info succeed:", result.toString());
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.d("update screen saver info failed:", errorMsg);
    }
}
