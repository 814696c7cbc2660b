/*
 * Intent strings written into the intent field of the JSON payloads that BluetoothMqttSender and
 * BluetoothMqttFacade publish; source retention keeps the annotation out of class files.
 */
package com.qualerix.mobile.lib.xbase.mini;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BluetoothIntent {
    String QUERY_STATUS = "bluetooth_status";

    String OPEN_BLUETOOTH = "bluetooth_broadcast";

    String CLOSE_BLUETOOTH = "bluetooth_disconnect";

    String DISCOVERY = "bluetooth_discovery";

    String CONNECT_DEVICE = "connect_devices";

    String DISCONNECT_DEVICE = "disconnect_devices";
}
