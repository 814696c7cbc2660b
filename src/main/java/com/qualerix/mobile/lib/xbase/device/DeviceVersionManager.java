/*
 * Lazily creates one shared instance and sends a version-check request for a device. The response
 * goes to DeviceVersionContentCallbackAdapter, which reports either the changelog or an error to
 * the given callback.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceVersionContentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;

public class DeviceVersionManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DeviceVersionManager instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    static DeviceVersionManager getInstance() {
        if (instance == null) {
            synchronized (DeviceVersionManager.class) {
                if (instance == null) {
                    instance = new DeviceVersionManager();
                }
            }
        }

        return instance;
    }

    public void requestDeviceVersionContent(String deviceId,
                                            @NonNull IGetDeviceVersionContentCallback
                                                    checkUpdateStatusCallback) {
        // An empty or null deviceId fails at once, without a network call, using the same
        // miss_argument code and message shape as DeviceAccentManager.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            checkUpdateStatusCallback.onGetDeviceVersionContentFailed("miss_argument",
                    String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }

        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.ota.checkMobile")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .build();
        Logger.d(rapiRequest.toString());

        RapiManager.getInstance().sendRequest(rapiRequest, new
                DeviceVersionContentCallbackAdapter(this, checkUpdateStatusCallback, deviceId));
    }
}
