package com.qualerix.mobile.sdk.callback;

import com.qualerix.mobile.sdk.bean.SDKDevice;

import java.util.List;

/**
 * Receives the account's device list; an empty list arrives as null.
 */
public interface SDKGetDeviceListCallback {

    void onGetDeviceListSucceed(List<SDKDevice> deviceList);

    void onGetDeviceListFailed(String errorCode, String errorMsg);
}
