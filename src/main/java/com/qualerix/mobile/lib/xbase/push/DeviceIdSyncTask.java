/*
 * Reads the device id from the cloud push service held by the callback, stores it in PushChannel,
 * then tries server registration.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.qualerix.mobile.lib.base.util.Logger;

final class DeviceIdSyncTask implements Runnable {

    final AliRegisterCallback registerCallback;

    DeviceIdSyncTask(AliRegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public void run() {
        Logger.d("Ali cloudChannel DeviceId: " + registerCallback.cloudPushService.getDeviceId());
        PushChannel.getInstance().setDeviceId(registerCallback.cloudPushService.getDeviceId());
        // Runs after setDeviceId, so the empty-id check in registerChannel sees the new value.
        PushChannel.getInstance().registerChannel();
    }

}
