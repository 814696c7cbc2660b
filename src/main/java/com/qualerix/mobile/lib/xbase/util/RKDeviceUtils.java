/*
 * Splits a device OTA string on hyphens into up to three version parts, returned as a Triple. One
 * overload takes the string directly and the other reads it from an RKDevice's basic info, and
 * getBuildVersion returns only the first part. Empty or unusable input yields a Triple of three
 * empty strings, so no result is null.
 */
package com.qualerix.mobile.lib.xbase.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.Triple;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;

public class RKDeviceUtils {

    /**
     * Indices of the three split parts that are kept.
     */
    private static final int FIRST = 0;
    private static final int SECOND = 1;
    private static final int THIRD = 2;

    /**
     * 根据系统的OTA获取对应的系统版本
     * xxx-xxx-xxx
     *
     * @param ota 系统OTA
     * @return 系统版本
     */
    @NonNull
    public static Triple<String, String, String> getVersion(String ota) {
        Logger.d("RKDeviceUtils getVersion The ota: " + ota);

        // ota is null
        if (TextUtils.isEmpty(ota)) {
            Logger.d("system ota is empty");
            return new Triple<>("", "", "");
        }
        // split removes trailing empty strings, so "1.0-2.0-" gives two parts, and "-" or "--"
        // give an empty array.
        String[] oStrings = ota.split("-");
        // This catches strings made only of hyphens, such as "--", which split to zero parts.
        if (oStrings.length <= 0) {
            Logger.d("The device is invalid.");
            return new Triple<>("", "", "");
        }

        // First version
        String oFirstVersion = "";
        // Second version
        String oSecondVersion = "";
        // Third version
        String oThirdVersion = "";

        // Parts after the third are ignored, and missing parts stay empty. For example, "A-B-C-D"
        // gives (A, B, C), "A" gives (A, "", ""), and "-B" gives ("", B, "").
        for (int i = 0; i < oStrings.length; i++) {
            if (i == FIRST) {
                oFirstVersion = oStrings[FIRST];
            } else if (i == SECOND) {
                oSecondVersion = oStrings[SECOND];
            } else if (i == THIRD) {
                oThirdVersion = oStrings[THIRD];
            }
        }

        return new Triple<>(oFirstVersion, oSecondVersion, oThirdVersion);
    }

    /**
     * 获取设备版本号
     *
     * @param rkDevice 设备信息
     * @return 设备版本
     */
    @NonNull
    public static Triple<String, String, String> getVersion(RKDevice rkDevice) {
        // A null device, missing basic info, or empty OTA returns the empty Triple before any
        // parsing.
        if (rkDevice == null
                || rkDevice.getBasic_info() == null
                || TextUtils.isEmpty(rkDevice.getBasic_info().getOta())) {
            Logger.d("The device is invalid.");
            return new Triple<>("", "", "");
        }

        return getVersion(rkDevice.getBasic_info().getOta());
    }

    /**
     * 获取一级版本
     *
     * @param ota 设备的ota
     * @return the version
     */
    @NonNull
    public static String getBuildVersion(String ota) {
        // For example, "A-B-C" yields "A", while empty or hyphen-only input yields "".
        return getVersion(ota).first;
    }

    /**
     * 获取一级版本
     *
     * @param rkDevice 音箱设备
     * @return the version
     */
    @NonNull
    public static String getBuildVersion(RKDevice rkDevice) {
        return getVersion(rkDevice).first;
    }
}
