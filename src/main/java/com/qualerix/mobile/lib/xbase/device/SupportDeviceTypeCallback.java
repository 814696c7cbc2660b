/*
 * Stores the device types returned for a device ID in DeviceManager.appDeviceTypes. A failure is
 * dropped without notice, so any earlier entry for that ID stays in place.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.xbase.device.callback.IGetSupportDeviceTypeCallback;

import java.util.List;

final class SupportDeviceTypeCallback implements IGetSupportDeviceTypeCallback {

    final DeviceManager deviceManager;
    final String deviceId;

    SupportDeviceTypeCallback(DeviceManager deviceManager, String deviceId) {
        this.deviceManager = deviceManager;
        this.deviceId = deviceId;
    }

    @Override
    public final void onGetSupportDeviceTypeSucceed(List<String> deviceTypes) {
        deviceManager.appDeviceTypes.put(deviceId, deviceTypes);
    }

    @Override
    public final void onGetSupportDeviceTypeFailed(String errorCode, String errorMsg) {
        // nothing
    }
}
