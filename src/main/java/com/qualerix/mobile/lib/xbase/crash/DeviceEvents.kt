/*
 * Holds compile-time string constants naming device-related events, readable through the companion
 * object without creating an instance.
 */
package com.qualerix.mobile.lib.xbase.crash

/**
 * 设备相关的事件上报
 */
class DeviceEvents {
    companion object {

        const val empty = ""

        const val deviceListEvent = "deviceList"

        const val deviceOfflineEvent = "deviceOffline"

        const val deviceTypeIdUnknownEvent = "deviceTypeIdUnknown"
    }
}
