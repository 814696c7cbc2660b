package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of changing one of the user's custom wake-up settings.
 */
public interface IOperationUserCustomCallBack {

    void onSuccess();

    void onFailed(String errorCode, String errorMsg);
}
