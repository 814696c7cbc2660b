/*
 * Adapts a Bluetooth send callback to a bind callback. Any response from the device, whatever its
 * data, counts as a successful bind send and triggers onSendSucceed. Failures pass through with
 * their device bean and exception unchanged.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

/**
 * 将发送结果转发给绑定回调
 */
final class BinderSendCallBack implements IBTSendCallBack {
    final BluetoothBinder owner;
    final IBinderCallBack callBack;

    BinderSendCallBack(BluetoothBinder owner, IBinderCallBack callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    private void notifySucceed(BTDeviceBean btDeviceBean) {
        callBack.onSendSucceed(btDeviceBean);
    }

    @Override
    public final void onSendFailed(BTDeviceBean btDeviceBean, BleException e) {
        callBack.onSendFailed(btDeviceBean, e);
    }

    @Override
    public final void onResponse(BTDeviceBean btDeviceBean, Object data) {
        // The response payload is ignored; only the device is reported.
        callBack.onSendSucceed(btDeviceBean);
    }
}
