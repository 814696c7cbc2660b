package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of saving the custom accent list.
 */
public interface ISaveCustomAccentCallback {

    void onSaveCustomAccentSucceed();

    void onSaveCustomAccentFailed(String errorCode, String errorMsg);
}
