/*
 * Runnable that blocks until the owning BluetoothBinder has learned the device's BLE protocol
 * version, then picks the bind message format for that version. Version 1 sends binderData
 * serialized to a JSON string, and version 2 hands the object itself to the owner's V2 sender. Any
 * other version reports a "ble_version_error" failure to the callback. Because run waits first,
 * the thread that runs it is held until the version is known.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTStateManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

/**
 * 蓝牙绑定任务.
 * 根据不同的版本发送绑定数据
 */
final class BindVersionTask implements Runnable {
    final BluetoothBinder owner;
    final DeviceBinderData binderData;
    final IBinderCallBack callBack;

    BindVersionTask(BluetoothBinder owner, DeviceBinderData binderData, IBinderCallBack callBack) {
        this.owner = owner;
        this.binderData = binderData;
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        // The wait comes before the read so that the switch below sees the version the owner has
        // waited for.
        owner.awaitBleVersion();
        int version = BTStateManager.getInstance().getBleVersion();
        switch (version){
            case 1:
                // 版本一
                owner.sendBindV1(JsonUtils.toJson(binderData), callBack);
                return;
            case 2:
                // 版本二
                owner.sendBindV2(binderData, callBack);
                return;
            default:
                Logger.w("bind version not support verison=" + version);
                // The failure is tagged with the owner's current device bean, since no send took
                // place.
                callBack.onSendFailed(owner.getDeviceBean(), new BleException("ble_version_error"));
                return;
        }
    }
}
