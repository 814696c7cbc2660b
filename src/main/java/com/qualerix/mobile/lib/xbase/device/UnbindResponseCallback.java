/*
 * Finishes an unbind request: on success the device is removed from DeviceManager and then the
 * caller is notified; on failure the error is logged and passed on unchanged.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class UnbindResponseCallback implements RKRapiResponseCallback {
  final DeviceController controller;
  final String deviceId;
  final IUnbindDeviceCallback callback;

  UnbindResponseCallback(DeviceController controller, String deviceId, IUnbindDeviceCallback callback) {
    this.controller = controller;
    this.deviceId = deviceId;
    this.callback = callback;
  }

  @Override
  public final void onSucceed(RKRapiResponse response) {
    Logger.i("unbindDevice device: " + deviceId + " success");
    // Removal comes before onUnbindDeviceSucceed, so the caller's handler runs after the device
    // has left DeviceManager.
    DeviceManager.getInstance().removeDevice(deviceId);
    callback.onUnbindDeviceSucceed();
  }

  @Override
  public final void onFailed(String errCode, String errMsg) {
    Logger.e("unbindDevice device: " + deviceId + " failed with errorCode: " + errCode + ", errorMsg: " + errMsg);
    callback.onUnbindDeviceFailed(errCode, errMsg);
  }
}
