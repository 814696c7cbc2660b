package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of a Bluetooth command sent to the robot over the channel.
 */
public interface IBluetoothDeviceCallback {

    void onSucceed(String result);

    void onFailed(String errorCode, String errorMsg);
}
