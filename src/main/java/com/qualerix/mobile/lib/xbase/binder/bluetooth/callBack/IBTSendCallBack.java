package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

/**
 * Result of a message sent to the robot: its answer, or the failure.
 */
public interface IBTSendCallBack {

    void onResponse(BTDeviceBean btDeviceBean, Object data);

    void onSendFailed(BTDeviceBean btDeviceBean, BleException e);
}
