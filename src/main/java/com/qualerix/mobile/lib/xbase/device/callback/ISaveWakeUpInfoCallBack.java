package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of saving a wake-up sound; success carries its id.
 */
public interface ISaveWakeUpInfoCallBack {

    void onSuccess(String wakeupId);

    void onFailed(String errorCode, String errorMsg);
}
