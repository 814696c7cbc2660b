package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import java.util.List;

/**
 * Result of asking the robot for the Wi-Fi networks it sees.
 */
public interface IGetWifiListCallBack {

    void onGetSuccess(BTDeviceBean btDeviceBean, List<WifiBean> wifiList);

    void onGetFailed(BTDeviceBean btDeviceBean, BleException e);
}
