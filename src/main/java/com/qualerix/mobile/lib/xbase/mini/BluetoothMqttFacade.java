/*
 * Builds JSON event payloads for Bluetooth operations on a sub-device and publishes them through
 * ChannelManager. Each publish result is turned into IBluetoothDeviceCallback calls by one of the
 * per-operation callback classes. All its methods are private; each operation fetches the
 * BluetoothMqttSender singleton only to hand it to the callback as owner. Payloads are formatted
 * inline with the same text as BluetoothMqttSender's templates, except that connectDevice inserts
 * the device values directly rather than quoting them.
 */
package com.qualerix.mobile.lib.xbase.mini;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;

public class BluetoothMqttFacade {
    /**
     * volatile makes the double-checked lazy creation publish a fully constructed instance to
     * other threads.
     */
    private static volatile BluetoothMqttFacade INSTANCE = null;

    private BluetoothMqttFacade() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner one, under the class lock,
     * stops two threads that both saw null from creating two instances.
     */
    private static BluetoothMqttFacade getInstance() {
        if (INSTANCE == null) {
            synchronized (BluetoothMqttFacade.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BluetoothMqttFacade();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The payload carries only appId and intent; deviceId picks the sub-device and type "event"
     * marks the message kind. OpenCallback reports the outcome.
     */
    private static void openBluetooth(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        BluetoothMqttSender sender = BluetoothMqttSender.getInstance();
        Logger.d("Start to open bluetooth for MQTT.");
        // %1$s and %2$s are positional, so the appId and intent arguments must stay in this order.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder().deviceId(subDeviceId).payload(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "APP_ID_PLACEHOLDER", BluetoothIntent.OPEN_BLUETOOTH)).type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new OpenCallback(sender, callback));
    }

    /**
     * Same payload shape as openBluetooth with the close intent; CloseCallback reports the result.
     */
    private static void closeBluetooth(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        BluetoothMqttSender sender = BluetoothMqttSender.getInstance();
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder().deviceId(subDeviceId).payload(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "APP_ID_PLACEHOLDER", BluetoothIntent.CLOSE_BLUETOOTH)).type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new CloseCallback(sender, callback));
    }

    /**
     * Empty or null name or address fails at once through onFailed("-1", ...) and nothing is
     * published, so callback must be non-null on that path.
     */
    private static void connectDevice(@NonNull String subDeviceId, @NonNull String deviceName, @NonNull String deviceAddress, IBluetoothDeviceCallback callback) {
        BluetoothMqttSender sender = BluetoothMqttSender.getInstance();
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceAddress)) {
            Logger.e("parameter can't be Null.");
            callback.onFailed("-1", "parameter info can't be Null");
            return;
        }
        // Name and address go verbatim between the value quotes; for example, name Lamp and
        // address AA:BB give "value":"Lamp" and "value":"AA:BB".
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder().deviceId(subDeviceId).payload(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\",\"slots\":{ \"deviceName\":{\"type\":\"deviceName\",\"value\":\"%3$s\"},\"deviceAddress\":{\"type\":\"deviceAddress\",\"value\":\"%4$s\"}}}", "APP_ID_PLACEHOLDER", BluetoothIntent.CONNECT_DEVICE, deviceName, deviceAddress)).type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new ConnectCallback(sender, callback));
    }

    /**
     * Carries only the disconnect intent, with no device slots; DisconnectCallback reports the
     * result.
     */
    private static void disconnectDevice(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        BluetoothMqttSender sender = BluetoothMqttSender.getInstance();
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder().deviceId(subDeviceId).payload(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "APP_ID_PLACEHOLDER", BluetoothIntent.DISCONNECT_DEVICE)).type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new DisconnectCallback(sender, callback));
    }

    /**
     * Status query with the same two-field payload; QueryStatusCallback forwards the publish
     * outcome.
     */
    private static void queryStatus(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        BluetoothMqttSender sender = BluetoothMqttSender.getInstance();
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder().deviceId(subDeviceId).payload(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "APP_ID_PLACEHOLDER", BluetoothIntent.QUERY_STATUS)).type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new QueryStatusCallback(sender, callback));
    }

    /**
     * Sends the discovery intent, the same string BLEAction names REFRESH; RefreshCallback reports
     * the outcome.
     */
    private static void refreshDevices(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        BluetoothMqttSender sender = BluetoothMqttSender.getInstance();
        Logger.d("Start to refresh bluetooth devices to MQTT.");
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder().deviceId(subDeviceId).payload(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "APP_ID_PLACEHOLDER", BluetoothIntent.DISCOVERY)).type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new RefreshCallback(sender, callback));
    }
}
