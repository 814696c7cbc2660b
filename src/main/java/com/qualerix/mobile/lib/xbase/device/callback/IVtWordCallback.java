package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of setting the activation word; success carries the word.
 */
public interface IVtWordCallback {

    void onSucceed(String word);

    void onFailed(String errorCode, String errorMsg);
}
