/*
 * Gson TypeToken subclass that captures the DeviceBinderData type, and keeps a reference to its
 * owning BluetoothBinder alongside it.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;

/**
 * DeviceBinderData 的 type
 */
final class DeviceBinderDataType extends TypeToken<DeviceBinderData> {
    final BluetoothBinder owner;

    DeviceBinderDataType(BluetoothBinder owner) {
        this.owner = owner;
    }
}
