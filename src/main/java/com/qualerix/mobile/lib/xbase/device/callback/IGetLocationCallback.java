/*
 * Splits a location read into a success path carrying an RKDeviceLocation and a failure path with
 * an error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;

/**
 * Result of reading the device's location.
 */
public interface IGetLocationCallback {

    void onGetLocationSucceed(RKDeviceLocation location);

    void onGetLocationFailed(String errorCode, String errorMsg);
}
