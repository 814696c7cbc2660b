package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

/**
 * Result of connecting to a robot over Bluetooth LE.
 */
public interface IBTConnectCallBack {

    void onConnectSucceed(BTDeviceBean btDeviceBean);

    void onConnectFailed(BTDeviceBean btDeviceBean, BleException e);
}
