/*
 * Source-retained Bluetooth action strings; apart from IDLE they match BluetoothIntent's values,
 * with REFRESH holding the same string as DISCOVERY.
 */
package com.qualerix.mobile.lib.xbase.mini;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BLEAction {
    String IDLE = "idle";

    String QUERY_STATUS = "bluetooth_status";

    String OPEN_BLUETOOTH = "bluetooth_broadcast";

    String CLOSE_BLUETOOTH = "bluetooth_disconnect";

    String REFRESH = "bluetooth_discovery";

    String CONNECT_DEVICE = "connect_devices";

    String DISCONNECT_DEVICE = "disconnect_devices";
}
