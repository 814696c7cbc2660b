package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of selecting an accent.
 */
public interface ISelectAccentCallback {

    void onCSelectAccentSucceed();

    void onSelectAccentFailed(String errorCode, String errorMsg);
}
