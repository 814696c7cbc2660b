package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of deleting a custom accent.
 */
public interface IDeleteCustomAccentCallback {

    void onDeleteCustomAccentSucceed();

    void onDeleteCustomAccentFailed(String errorCode, String errorMsg);
}
