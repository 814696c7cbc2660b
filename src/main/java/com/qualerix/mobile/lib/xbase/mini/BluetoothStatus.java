/*
 * Source-retained event names, each string equal to its constant name, covering opened, closed,
 * refresh, device-list change, connected, connect failure and disconnected.
 */
package com.qualerix.mobile.lib.xbase.mini;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BluetoothStatus {
    String ON_OPENED = "ON_OPENED";

    String ON_CLOSED = "ON_CLOSED";

    String ON_REFRESH = "ON_REFRESH";

    String ON_DEVICE_LIST_CHANGE = "ON_DEVICE_LIST_CHANGE";

    String ON_CONNECTED = "ON_CONNECTED";

    String ON_CONNECTED_FAILED = "ON_CONNECTED_FAILED";

    String ON_DISCONNECTED = "ON_DISCONNECTED";
}
