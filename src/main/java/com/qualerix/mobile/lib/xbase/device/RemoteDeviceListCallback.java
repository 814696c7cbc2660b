/*
 * Handles the remote device-list response for DeviceManager. On success the JSON result is parsed
 * into RKDevice objects. An empty string or an empty parsed list clears the manager's device
 * cache; otherwise the parsed list goes to updateDeviceList. On failure the error is forwarded,
 * the shared lastUpdateTime is reset to 0, and the error is logged to LogCenter.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.crash.LogCenter;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceListCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import java.util.List;

final class RemoteDeviceListCallback implements RKRapiResponseCallback {

    final DeviceManager deviceManager;
    final IGetDeviceListCallback listCallback;

    RemoteDeviceListCallback(DeviceManager deviceManager, IGetDeviceListCallback listCallback) {
        this.deviceManager = deviceManager;
        this.listCallback = listCallback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSucceed(RKRapiResponse response) {

        String jsonResult = response.getStringResult();

        if (TextUtils.isEmpty(jsonResult)) {
            Logger.i("get remote device list empty");
            // 获取到的设备列表为空，清空本地的设备列表缓存
            deviceManager.clearDevices();
            // Both early returns still report success, passing whatever getCachedDevices returns
            // after clearDevices.
            listCallback.onGetDeviceListSucceed(deviceManager.getCachedDevices());
            return;
        }
        List<RKDevice> devices = JsonUtils.parseList(jsonResult, RKDevice.class);

        // Non-empty JSON can still yield no devices, for example "[]", and that case clears the
        // cache just as an empty result does.
        if (CollectionUtils.isEmpty(devices)) {
            deviceManager.clearDevices();
            listCallback.onGetDeviceListSucceed(deviceManager.getCachedDevices());
            return;
        }

        deviceManager.updateDeviceList(devices);
        // The caller gets the manager's cached list after the update, not the parsed list itself.
        listCallback.onGetDeviceListSucceed(deviceManager.getCachedDevices());
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("get remote device list failed with errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        listCallback.onGetDeviceListFailed(errorCode, errorMsg);
        // 当获取设备列表失败时，清空上次更新设备列表的时间
        DeviceManager.lastUpdateTime.getAndSet(0L);
        LogCenter.Companion.getInstance().logDevice("deviceList",
                "{" + "\"errorCode\":" + errorCode + "\"errorMsg\":" + errorMsg + "}");
    }
}
