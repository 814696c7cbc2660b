/*
 * Handles the reply to DeviceController.getLocation by parsing the result string as
 * RKDeviceLocation and giving it to both the device cache and the caller. An empty or unparsable
 * result is still treated as success with a blank location.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.xbase.device.callback.IGetLocationCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class LocationResponseCallback implements RKRapiResponseCallback {
  final DeviceController controller;
  final String deviceId;
  final IGetLocationCallback callback;

  LocationResponseCallback(DeviceController controller, String deviceId, IGetLocationCallback callback) {
    this.controller = controller;
    this.deviceId = deviceId;
    this.callback = callback;
  }

  @Override
  public final void onSucceed(RKRapiResponse response) {
    String result = response.getStringResult();
    if (TextUtils.isEmpty(result)) {
      Logger.i("get Location success with empty result");
      // Cache and caller each get their own new empty RKDeviceLocation, not one shared instance.
      DeviceController.updateCachedLocation(deviceId, new RKDeviceLocation());
      callback.onGetLocationSucceed(new RKDeviceLocation());
    } else {
      // A null from fromJson takes the same path as an empty result.
      RKDeviceLocation location = JsonUtils.fromJson(result, RKDeviceLocation.class);
      if (location == null) {
        DeviceController.updateCachedLocation(deviceId, new RKDeviceLocation());
        callback.onGetLocationSucceed(new RKDeviceLocation());
      } else {
        Logger.d("get location success for device: " + deviceId + "  " + location.toString());

        // The cache is written before the caller is notified.
        DeviceController.updateCachedLocation(deviceId, location);
        callback.onGetLocationSucceed(location);
      }
    }
  }

  @Override
  public final void onFailed(String errCode, String errMsg) {
    // A failure leaves the cached location untouched.
    Logger.e("get location failed for device: " + deviceId + " with errorCode: " + errCode + ", errorMsg: " + errMsg);
    callback.onGetLocationFailed(errCode, errMsg);
  }
}
