/*
 * Adapts the library's Wi-Fi list callback to the SDK callback by forwarding both results
 * unchanged, passing the Bluetooth device bean along with either the Wi-Fi list or the
 * BleException.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IGetWifiListCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.callback.SDKGetWifiListCallBack;

import java.util.List;

/**
 * SDK - 蓝牙通道相关回调包装类
 */
final class WifiListCallbackWrapper implements IGetWifiListCallBack {

    final SDKBinderManager binderManager;
    final SDKGetWifiListCallBack callback;

    WifiListCallbackWrapper(SDKBinderManager binderManager,
                            SDKGetWifiListCallBack callback) {
        this.binderManager = binderManager;
        this.callback = callback;
    }

    @Override
    public final void onGetSuccess(BTDeviceBean deviceBean, List<WifiBean> wifiBeans) {
        // No null check is made, so the SDK callback must be non-null by the time results arrive.
        callback.onGetSuccess(deviceBean, wifiBeans);
    }

    @Override
    public final void onGetFailed(BTDeviceBean deviceBean, BleException exception) {
        callback.onGetFailed(deviceBean, exception);
    }

}
