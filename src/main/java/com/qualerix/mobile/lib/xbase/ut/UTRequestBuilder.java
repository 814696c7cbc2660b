/*
 * Prepares UTRequestData builders with the fields every UT report shares: OS version, a fresh
 * uuid, the current time, IMEI, vendor, user id and app info. buildRequest adds the device id and,
 * if the device is known to DeviceManager, its type id. Callers add further fields to the returned
 * builder before building it.
 */
package com.qualerix.mobile.lib.xbase.ut;

import android.os.Build;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.ut.bean.UTRequestData;

/**
 * UT 请求参数 构造器
 */

final class UTRequestBuilder {
    private static final int ENV_1 = 1;
    private static final int ENV_2 = 2;
    private static final int ENV_3 = 3;

    /**
     * Each call produces a new uuid and timestamp, so one builder must be obtained per event.
     */
    static UTRequestData.UTRequestDataBuilder buildBaseRequest() {
        return UTRequestData.builder()
                // 系统版本
                .osVersion(Build.VERSION.RELEASE)
                .uuid(UUIDUtils.generateUUID())
                //收集数据时的时间戳, 单位ms
                .timestamp(System.currentTimeMillis())
                .imei(SystemUtils.getIMEI())
                .vendor("Northwind")
                .userId(RKAccountManager.getInstance().getUserId())
                .appVersion(AppInfoHolder.getInfo().getVersion())
                .appId(AppInfoHolder.getInfo().getAppId());
    }

    private static UTRequestData.UTRequestDataBuilder buildRequest(String deviceId) {
        UTRequestData.UTRequestDataBuilder builder = buildBaseRequest();
        // A null or empty id is stored as "", so the device id field is never null.
        builder.deviceId(!TextUtils.isEmpty(deviceId) ? deviceId : "");
        // The lookup uses the original argument, which may be null or empty.
        RKDevice rkDevice = DeviceManager.getInstance().getDeviceById(deviceId);
        // If the device is unknown or has no basic info, deviceTypeId is never set and keeps the
        // builder's default.
        if (null != rkDevice && null != rkDevice.getBasic_info()) {
            String deviceTypeId = rkDevice.getBasic_info().getDevice_type_id();
            builder.deviceTypeId(TextUtils.isEmpty(deviceTypeId) ? "" : deviceTypeId);
        }
        return builder;
    }
}
