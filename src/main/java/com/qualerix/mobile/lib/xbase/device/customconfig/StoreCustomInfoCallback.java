/*
 * Handles the server reply to storing one custom_config switch value. On success the caller is
 * told first, and then the same value, as valueJson, is published to the device on the
 * custom_config topic. A failure is only logged and forwarded.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class StoreCustomInfoCallback implements RKRapiResponseCallback {
    final DeviceCustomInfoUpdater outer;
    final IUpdateCustomInfoCallback callback;
    final String deviceId;
    final String valueJson;

    StoreCustomInfoCallback(DeviceCustomInfoUpdater outer,
                            IUpdateCustomInfoCallback callback,
                            String deviceId,
                            String valueJson) {
        this.outer = outer;
        this.callback = callback;
        this.deviceId = deviceId;
        this.valueJson = valueJson;
    }

    @Override
    public final void onSucceed(RKRapiResponse result) {
        Logger.i("updateDeviceSwitch successful ");
        // The caller hears of success before the publish is made. The publish has a null callback,
        // so a failed push to the device is not reported.
        callback.onUpdateSucceed();
        Logger.d("notifyDeviceUpdate deviceId=" + deviceId + " ; " + valueJson);
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId).text(valueJson)
                .topic("custom_config").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, null);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        // No publish happens on failure, so the device is never sent a value the server did not
        // store.
        Logger.i("updateDeviceSwitch failed errorMsg=" + errorMsg);
        callback.onUpdateFailed(errorCode, errorMsg);
    }
}
