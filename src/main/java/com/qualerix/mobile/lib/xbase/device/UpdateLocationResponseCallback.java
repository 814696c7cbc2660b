/*
 * Finishes a manual location update. On success it returns the location it was built with to the
 * caller, then queues a CacheLocationUpdater on TaskExecutor to copy that location into the cached
 * device. Failures reach only the caller.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateLocationCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class UpdateLocationResponseCallback implements RKRapiResponseCallback {
  final DeviceController controller;
  final IUpdateLocationCallback callback;
  final RKDeviceLocation location;
  final String deviceId;

  UpdateLocationResponseCallback(DeviceController controller, IUpdateLocationCallback callback, RKDeviceLocation location, String deviceId) {
    this.controller = controller;
    this.callback = callback;
    this.location = location;
    this.deviceId = deviceId;
  }

  @Override
  public final void onSucceed(RKRapiResponse response) {
    Logger.i("updateQualerixLocation success ");
    // The success value is the location that was sent, not anything read from the response.
    callback.onUpdateLocationSucceed(location);
    // The cache write is handed to TaskExecutor only after the caller has been notified;
    // CacheLocationUpdater reads deviceId and location from this object.
    TaskExecutor.getInstance().execute(new CacheLocationUpdater(this));
  }

  @Override
  public final void onFailed(String errCode, String errMsg) {
    Logger.i("updateQualerixLocation failed " + "errorMsg=" + errMsg);
    callback.onUpdateLocationFailed(errCode, errMsg);
  }
}
