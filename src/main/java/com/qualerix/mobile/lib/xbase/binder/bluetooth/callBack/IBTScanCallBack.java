package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;

/**
 * Told of each new device that a Bluetooth LE scan finds.
 */
public interface IBTScanCallBack {

    void onNewDevicesFound(BTDeviceBean btDeviceBean);
}
