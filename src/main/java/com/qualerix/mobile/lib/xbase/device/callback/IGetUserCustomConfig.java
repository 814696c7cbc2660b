package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.customv2.CustomConfigV2;

/**
 * Result of reading the user's custom config (wake-up settings).
 */
public interface IGetUserCustomConfig {

    void onSuccess(CustomConfigV2 customConfigV2);

    void onFailed(String errorCode, String errorMsg);
}
