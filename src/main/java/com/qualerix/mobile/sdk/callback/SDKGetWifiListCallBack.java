/*
 * Callback for a Wi-Fi list request made over a Bluetooth device, giving either the list found or
 * the BleException, with that device each time.
 */
package com.qualerix.mobile.sdk.callback;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import java.util.List;

public interface SDKGetWifiListCallBack {

    void onGetSuccess(BTDeviceBean btDevice, List<WifiBean> wifiList);

    void onGetFailed(BTDeviceBean btDevice, BleException exception);
}
