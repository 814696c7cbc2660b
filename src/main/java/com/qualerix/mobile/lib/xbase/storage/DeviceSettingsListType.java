/*
 * Gson TypeToken subclass that captures List<DeviceSettingBean>, so parsing keeps the element
 * type; owner holds the calling loader.
 */
package com.qualerix.mobile.lib.xbase.storage;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceSettingBean;

import java.util.List;

final class DeviceSettingsListType extends TypeToken<List<DeviceSettingBean>> {
    final DeviceSettingsLoader owner;

    DeviceSettingsListType(DeviceSettingsLoader deviceSettingsLoader) {
        this.owner = deviceSettingsLoader;
    }
}
