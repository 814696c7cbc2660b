/*
 * Three connection-state strings; source retention means only the inlined constant values remain
 * after compilation.
 */
package com.qualerix.mobile.lib.xbase.mini;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BLEConnStatus {
    // 未连接
    String DISCONNECT = "disconnect";

    // 连接中
    String CONNECTING = "connecting";

    // 已连接
    String CONNECTED = "connected";
}
