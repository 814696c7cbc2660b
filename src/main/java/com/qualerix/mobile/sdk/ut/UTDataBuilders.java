/*
 * Supplies the pre-filled event builders that every SDKUTCenter event starts from. The base
 * builder stamps the OS release, a UUID, the current time, IMEI, app key, current user id, SDK
 * version and package name. The device builder adds device fields on top of it. All values are
 * read at call time, so each builder reflects the state at the moment its event is created.
 */
package com.qualerix.mobile.sdk.ut;

import android.os.Build;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.ut.bean.UTRequestData;
import com.qualerix.mobile.sdk.QualerixMobileSDK;

final class UTDataBuilders {

    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;
    private static final int VALUE_THREE = 3;

    /**
     * Called once per event, so every event gets its own uuid and timestamp, while sdkVersion and
     * packageName are fixed literals.
     */
    static UTRequestData.EventBuilder createBaseBuilder() {
        return UTRequestData.builder()
                .osVersion(Build.VERSION.RELEASE)
                .uuid(UUIDUtils.generateUUID())
                .timestamp(System.currentTimeMillis())
                .imei(SystemUtils.getIMEI())
                .appKey(QualerixMobileSDK.getAppKey())
                .userId(RKAccountManager.getInstance().getUserId())
                .sdkVersion("1.3.1")
                .packageName("com.qualerix.mobile.sdk")
                .toEventBuilder();
    }

    // Adds the device id and, when the device is known, its type id to the base builder.
    static UTRequestData.EventBuilder createDeviceBuilder(String deviceId) {
        UTRequestData.EventBuilder builder = createBaseBuilder();

        // A null or empty id returns the plain base builder, with neither deviceId nor
        // deviceTypeId.
        if (TextUtils.isEmpty(deviceId)) {
            return builder;
        }

        builder.deviceId(deviceId);
        RKDevice device = DeviceManager.getInstance().getDeviceById(deviceId);
        // An unknown id or missing basic info leaves deviceTypeId unset, and a known device whose
        // type id is null or empty gets "".
        if (device != null && device.getBasic_info() != null) {
            String productKey = device.getBasic_info().getDevice_type_id();
            builder.deviceTypeId(TextUtils.isEmpty(productKey) ? "" : productKey);
        }

        return builder;
    }
}
