/*
 * Finishes a nickname update. On success it sets the new nickname on the cached device if there is
 * one, posts an EventUpdateDeviceNick on the default EventBus, then returns the nickname to the
 * caller. Failure codes pass straight through.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.event.device.EventUpdateDeviceNick;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateNickNameCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import org.greenrobot.eventbus.EventBus;

final class UpdateNickResponseCallback implements RKRapiResponseCallback {
  final DeviceController controller;
  final String deviceId;
  final String nickName;
  final IUpdateNickNameCallback callback;

  UpdateNickResponseCallback(DeviceController controller, String deviceId, String nickName, IUpdateNickNameCallback callback) {
    this.controller = controller;
    this.deviceId = deviceId;
    this.nickName = nickName;
    this.callback = callback;
  }

  @Override
  public final void onSucceed(RKRapiResponse response) {
    Logger.i("updateNick  success ");
    // A missing cache entry is only logged; the event and the caller's success still follow.
    RKDevice qualerixDevice = DeviceManager.getInstance().getCachedDevice(deviceId);
    if (qualerixDevice == null) {
      Logger.w("Can't find the device by the deviceId: " + deviceId);
    } else {
      // The logged nickname is the previous one, read before setQualerixNick.
      Logger.d("basic info has been updated for device: " + deviceId + " nickName=" + qualerixDevice.getQualerixNick());
      qualerixDevice.setQualerixNick(nickName);
    }
    // Posted even when the device is not cached, so subscribers hear of every successful rename.
    EventBus.getDefault().post(new EventUpdateDeviceNick(deviceId, nickName));
    callback.onUpdateNickNameSucceed(nickName);
  }

  @Override
  public final void onFailed(String errCode, String errMsg) {
    callback.onUpdateNickNameFailed(errCode, errMsg);
  }
}
