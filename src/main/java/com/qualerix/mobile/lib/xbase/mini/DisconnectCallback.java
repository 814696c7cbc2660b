/*
 * Forwards the outcome of publishing the disconnect-device event to IBluetoothDeviceCallback,
 * reporting success as "true" and failure as code "-1" with a fixed message. It is created by
 * disconnectDevice in both the sender and the facade.
 */
package com.qualerix.mobile.lib.xbase.mini;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;

final class DisconnectCallback implements IChannelPublishCallback {
    final BluetoothMqttSender owner;
    final IBluetoothDeviceCallback callback;

    /**
     * Both fields are final and set once here; callback must be non-null, since both methods call
     * it.
     */
    DisconnectCallback(BluetoothMqttSender bluetoothMqttSender, IBluetoothDeviceCallback iBluetoothDeviceCallback) {
        this.owner = bluetoothMqttSender;
        this.callback = iBluetoothDeviceCallback;
    }

    @Override
    public final void onSucceed() {
        Logger.d("Send close bluetooth succeed.");
        this.callback.onSucceed("true");
    }

    @Override
    public final void onFailed() {
        Logger.w("Send close bluetooth failed.");
        // Every failure reports the same code "-1", whatever caused the publish to fail.
        this.callback.onFailed("-1", "关闭蓝牙失败，请稍候重试");
    }
}
