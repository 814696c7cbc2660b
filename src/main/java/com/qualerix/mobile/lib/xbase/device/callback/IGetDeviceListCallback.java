package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.RKDevice;

import java.util.List;

/**
 * Result of fetching the bound device list.
 */
public interface IGetDeviceListCallback {

    void onGetDeviceListSucceed(List<RKDevice> deviceList);

    void onGetDeviceListFailed(String errorCode, String errorMsg);
}
