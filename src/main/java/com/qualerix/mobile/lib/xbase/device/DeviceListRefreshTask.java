/*
 * A Runnable that fetches the device list again through DeviceManager, using a callback that
 * discards both success and failure.
 */
package com.qualerix.mobile.lib.xbase.device;

final class DeviceListRefreshTask implements Runnable {

    final DeviceManager manager;

    DeviceListRefreshTask(DeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.fetchDeviceList(new EmptyDeviceListCallback(this));
    }
}
