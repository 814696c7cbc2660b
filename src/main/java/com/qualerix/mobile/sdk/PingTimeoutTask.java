/*
 * Runs when a device ping times out: it looks up that device's pending ping callback in the device
 * manager and fails it with ERROR_TIMEOUT.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.xbase.device.callback.IPingDeviceCallback;

/**
 * Ping设备超时任务
 */
final class PingTimeoutTask implements Runnable {

    final SDKDeviceManager deviceManager;
    final String deviceId;

    PingTimeoutTask(SDKDeviceManager deviceManager, String deviceId) {
        this.deviceManager = deviceManager;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        IPingDeviceCallback pingCallback = (IPingDeviceCallback) deviceManager.pingCallbackMap.get(deviceId);
        // No callback stored under this id means there is nothing to fail, so the task does
        // nothing.
        if (pingCallback == null) {
            return;
        }
        // The device's future entry is dropped before the failure is reported.
        deviceManager.futureMap.remove(deviceId);
        pingCallback.onFailed(deviceId, "ERROR_TIMEOUT", "The ping device is timeout.");
    }
}
