/*
 * Success hands back an RKDeviceLocation; failure gives an error code and a message, both as
 * strings.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;

/**
 * Result of updating the device's location.
 */
public interface IUpdateLocationCallback {

    void onUpdateLocationSucceed(RKDeviceLocation location);

    void onUpdateLocationFailed(String errorCode, String errorMsg);
}
