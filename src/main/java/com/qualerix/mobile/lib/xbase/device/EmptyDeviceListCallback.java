/*
 * A device-list callback used by DeviceListRefreshTask that ignores both outcomes, so a background
 * refresh reports nothing to any caller.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceListCallback;

import java.util.List;

final class EmptyDeviceListCallback implements IGetDeviceListCallback {

    final DeviceListRefreshTask parentTask;

    EmptyDeviceListCallback(DeviceListRefreshTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public final void onGetDeviceListSucceed(List<RKDevice> deviceInfos) {
        // nothing
    }

    @Override
    public final void onGetDeviceListFailed(String errorCode, String errorMsg) {
        // nothing
    }
}
