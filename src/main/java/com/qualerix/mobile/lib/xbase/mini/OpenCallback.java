/*
 * Forwards the result of publishing the open-Bluetooth event to IBluetoothDeviceCallback: success
 * gives onSucceed("true"), failure gives code "-1" with a message asking the user to retry later.
 * Both openBluetooth methods create it.
 */
package com.qualerix.mobile.lib.xbase.mini;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;

final class OpenCallback implements IChannelPublishCallback {
    final BluetoothMqttSender owner;
    final IBluetoothDeviceCallback callback;

    /**
     * Keeps the sender and the caller's callback; callback must be non-null, as each result method
     * calls it.
     */
    OpenCallback(BluetoothMqttSender bluetoothMqttSender, IBluetoothDeviceCallback iBluetoothDeviceCallback) {
        this.owner = bluetoothMqttSender;
        this.callback = iBluetoothDeviceCallback;
    }

    @Override
    public final void onSucceed() {
        Logger.d("Send open bluetooth succeed.");
        this.callback.onSucceed("true");
    }

    @Override
    public final void onFailed() {
        Logger.w("Send open bluetooth failed.");
        // The failure code is always "-1"; the reason the publish failed is not passed on.
        this.callback.onFailed("-1", "打开蓝牙失败，请稍候重试");
    }
}
