/*
 * Gson TypeToken subclass that captures List<List<DeviceSettingBean>> for the grouped settings;
 * owner holds the calling loader.
 */
package com.qualerix.mobile.lib.xbase.storage;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceSettingBean;

import java.util.List;

final class NestedDeviceSettingsType extends TypeToken<List<List<DeviceSettingBean>>> {

    final DeviceSettingsLoader owner;

    NestedDeviceSettingsType(DeviceSettingsLoader owner) {
        this.owner = owner;
    }
}
