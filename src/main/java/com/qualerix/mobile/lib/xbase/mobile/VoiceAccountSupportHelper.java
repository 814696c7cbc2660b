/*
 * Decides whether a device supports voice accounts, using a server-provided list of device type
 * ids with minimum versions. requestSupportList enqueues the fetch with customType voiceAccount,
 * and VoiceAccountSupportCallback fills supportList. Until then, or if the list comes back empty,
 * isVoiceAccountSupported returns false for every device.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceSupportBean;
import com.qualerix.mobile.lib.xbase.util.RKDeviceUtils;

import java.util.List;

/**
 * @Description 账号支持
 */

public final class VoiceAccountSupportHelper {

    private static final String CUSTOM_CONFIG_PATH = "/conf/device_custom_config";
    private static volatile VoiceAccountSupportHelper INSTANCE = null;
    /**
     * Written by VoiceAccountSupportCallback; null until the first successful response.
     */
    List<DeviceSupportBean> supportList;

    static VoiceAccountSupportHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (AppConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VoiceAccountSupportHelper();
                }
            }
        }
        return INSTANCE;
    }

    private void requestSupportList() {
        Logger.d("Start to getVoiceAccountSupport for service .");
        // No interval check is made here, so each call sends a request.
        HttpClient.get().url(ConfigAccess.getEnvConfig().getAppServiceUrl() + CUSTOM_CONFIG_PATH).param("customType", "voiceAccount")
                .build().enqueue(DeviceSupportBean.class, new VoiceAccountSupportCallback(this));
    }

    private boolean isVoiceAccountSupported(RKDevice device) {

        if (device == null) {
            return false;
        }

        if (CollectionUtils.isEmpty(supportList)) {
            return false;
        }

        // The loop does not stop at the first match. The result is true if any entry with the
        // device's type id has a minimum version that the device's build version compares strictly
        // above; an equal version does not count.
        boolean support = false;
        for (DeviceSupportBean bean : supportList) {
            if (bean.getDeviceTypeId().equals(device.getTypeId())) {
                if (RKDeviceUtils.getBuildVersion(device)
                        .compareTo(RKDeviceUtils.getBuildVersion(bean.getMiniVersion())) > 0) {
                    Logger.d("isSupportVoiceAccount deviceId=" + device.getRokiId() + " ；"
                            + "version=" + device.getBasic_info().getOta() + " minVersion=" + bean.getMiniVersion());
                    support = true;
                }
            }
        }

        return support;
    }
}
