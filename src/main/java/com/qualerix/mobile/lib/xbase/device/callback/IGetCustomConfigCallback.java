package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.CustomConfigBean;

/**
 * Result of reading the device's custom config.
 */
public interface IGetCustomConfigCallback {

    void onGetCustomInfoSucceed(CustomConfigBean customConfigBean);

    void onGetCustomInfoFailed(String errorCode, String errorMsg);
}
