package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of renaming a device; success carries the new nick name.
 */
public interface IUpdateNickNameCallback {

    void onUpdateNickNameSucceed(String nickName);

    void onUpdateNickNameFailed(String errorCode, String errorMsg);
}
