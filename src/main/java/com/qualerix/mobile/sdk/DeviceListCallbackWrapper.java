/*
 * Adapts the library's device-list callback to the SDK callback, converting each RKDevice into an
 * SDKDevice and forwarding failures unchanged.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceListCallback;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK - 获取用户设备列表回调包装
 */
final class DeviceListCallbackWrapper implements IGetDeviceListCallback {

    final SDKDeviceManager deviceManager;
    final SDKGetDeviceListCallback callback;

    DeviceListCallbackWrapper(SDKDeviceManager deviceManager,
                              SDKGetDeviceListCallback callback) {
        this.deviceManager = deviceManager;
        this.callback = callback;
    }

    @Override
    public final void onGetDeviceListSucceed(List<RKDevice> deviceList) {
        // A null or empty list is reported as null, not as an empty list, so callers must handle
        // null on success.
        if (CollectionUtils.isEmpty(deviceList)) {
            callback.onGetDeviceListSucceed(null);
            return;
        }
        // Each device is mapped in order, so three RKDevice entries give a three-element SDKDevice
        // list in the same order.
        List<SDKDevice> sdkDeviceList = new ArrayList<>();
        for (RKDevice rkDevice : deviceList) {
            sdkDeviceList.add(SDKDevice.rkDeviceMappingToSDKDevice(rkDevice));
        }
        callback.onGetDeviceListSucceed(sdkDeviceList);
    }

    @Override
    public final void onGetDeviceListFailed(String errorCode, String errorMsg) {
        callback.onGetDeviceListFailed(errorCode, errorMsg);
    }
}
