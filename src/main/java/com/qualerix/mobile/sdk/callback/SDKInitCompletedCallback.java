package com.qualerix.mobile.sdk.callback;

/**
 * Result of QualerixMobileSDK.init; onInitSuccess comes once every manager is ready.
 */
public interface SDKInitCompletedCallback {

    void onInitSuccess();

    /**
     * errorCode is MobileSDKConstant.ErrorCode.MISS_ARGUMENTS when appKey or appSecret is empty.
     */
    void onInitFailed(String errorCode, String errorMsg);
}
