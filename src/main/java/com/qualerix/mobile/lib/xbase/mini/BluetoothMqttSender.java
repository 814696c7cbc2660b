/*
 * A lazily created singleton that turns Bluetooth operations into JSON event payloads for a
 * sub-device and publishes them with ChannelManager. With each publish it passes itself and the
 * caller's IBluetoothDeviceCallback to a per-operation callback object. Payload text comes from
 * two format templates: INTENT_TEMPLATE for appId plus intent, and SLOT_TEMPLATE when a device
 * name and address are added. The operation methods are private, so getInstance is the only member
 * reachable from outside the class.
 */
package com.qualerix.mobile.lib.xbase.mini;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;

import org.json.JSONObject;

class BluetoothMqttSender {

    /**
     * Fixed appId filled into placeholder %1$s of every payload.
     */
    private final static String APP_ID = "APP_ID_PLACEHOLDER";

    /**
     * Example: format(INTENT_TEMPLATE, APP_ID, "bluetooth_status") yields {
     * "appId":"<APP_ID>","intent":"bluetooth_status"}; the intent goes in unquoted by code, since
     * BluetoothIntent values contain no quotes or backslashes.
     */
    private final static String INTENT_TEMPLATE = "{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}";

    /**
     * Adds deviceName (3) and deviceAddress (4) as slots. These come from the device, so they are
     * given as quoted JSON strings (JSONObject.quote), quotes included.
     */
    private final static String SLOT_TEMPLATE = "{ \"appId\":\"%1$s\",\"intent\":\"%2$s\",\"slots\":" +
            "{ \"deviceName\":{\"type\":\"deviceName\",\"value\":%3$s}," +
            "\"deviceAddress\":{\"type\":\"deviceAddress\",\"value\":%4$s}}}";

    /**
     * volatile ensures a thread that sees a non-null INSTANCE also sees it fully constructed.
     */
    private static volatile BluetoothMqttSender INSTANCE;

    private BluetoothMqttSender() {
    }

    /**
     * Double-checked locking: the unlocked check makes later calls cheap, and the locked re-check
     * stops a second instance when two threads race past the first.
     */
    public static BluetoothMqttSender getInstance() {
        if (INSTANCE == null) {
            synchronized (BluetoothMqttSender.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BluetoothMqttSender();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Payload holds only appId and the open intent; the result is reported through OpenCallback.
     */
    private void openBluetooth(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        Logger.d("Start to open bluetooth for MQTT.");
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(subDeviceId)
                .payload(String.format(INTENT_TEMPLATE, APP_ID, BluetoothIntent.OPEN_BLUETOOTH))
                .type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new OpenCallback(this, callback));
    }

    /**
     * Close intent with the same two-field payload; CloseCallback maps the publish result.
     */
    private void closeBluetooth(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(subDeviceId)
                .payload(String.format(INTENT_TEMPLATE, APP_ID, BluetoothIntent.CLOSE_BLUETOOTH))
                .type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new CloseCallback(this, callback));
    }

    /**
     * Null or empty name or address is rejected before any formatting, so JSONObject.quote only
     * ever sees non-empty strings.
     */
    private void connectDevice(@NonNull String subDeviceId, String deviceName, String deviceAddress, IBluetoothDeviceCallback callback) {
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceAddress)) {
            Logger.e("parameter can't be Null.");
            callback.onFailed("-1", "parameter info can't be Null");
            return;
        }
        // JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and control
        // characters, e.g. a name a"b becomes "a\"b", so the payload stays parseable JSON.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(subDeviceId)
                .payload(String.format(SLOT_TEMPLATE, APP_ID, BluetoothIntent.CONNECT_DEVICE, JSONObject.quote(deviceName), JSONObject.quote(deviceAddress)))
                .type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new ConnectCallback(this, callback));
    }

    /**
     * Disconnect sends no device slots, only the intent; DisconnectCallback reports the result.
     */
    private void disconnectDevice(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(subDeviceId)
                .payload(String.format(INTENT_TEMPLATE, APP_ID, BluetoothIntent.DISCONNECT_DEVICE))
                .type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new DisconnectCallback(this, callback));
    }

    /**
     * Status query payload; QueryStatusCallback forwards only whether the publish succeeded.
     */
    private void queryStatus(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(subDeviceId)
                .payload(String.format(INTENT_TEMPLATE, APP_ID, BluetoothIntent.QUERY_STATUS))
                .type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new QueryStatusCallback(this, callback));
    }

    /**
     * Discovery intent payload; RefreshCallback reports the publish outcome.
     */
    private void refreshDevices(@NonNull String subDeviceId, IBluetoothDeviceCallback callback) {
        Logger.d("Start to refresh bluetooth devices to MQTT.");
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(subDeviceId)
                .payload(String.format(INTENT_TEMPLATE, APP_ID, BluetoothIntent.DISCOVERY))
                .type("event").build();
        ChannelManager.getInstance().publishBean(channelPublishBean, new RefreshCallback(this, callback));
    }

}
