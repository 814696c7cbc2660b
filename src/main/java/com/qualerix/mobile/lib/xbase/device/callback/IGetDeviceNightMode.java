package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;

/**
 * Result of reading the device's night mode; the bean is null when none is stored.
 */
public interface IGetDeviceNightMode {

    void onGetDeviceNightModeSucceed(NightModeBean nightModeBean);

    void onGetDeviceNightModeFailed(String errorCode, String errorMsg);
}
