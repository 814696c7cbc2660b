package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

/**
 * Result of sending the bind data (Wi-Fi and user) to the robot.
 */
public interface IBinderCallBack {

    void onSendSucceed(BTDeviceBean btDeviceBean);

    void onSendFailed(BTDeviceBean btDeviceBean, BleException e);
}
