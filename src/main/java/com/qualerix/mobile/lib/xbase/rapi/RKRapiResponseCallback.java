/*
 * Receives a RAPI outcome: either the wrapped response, or an error code and message.
 */
package com.qualerix.mobile.lib.xbase.rapi;

public interface RKRapiResponseCallback {
    /**
     * rapi执行成功的回调
     */
    void onSucceed(RKRapiResponse rapiResponse);

    /**
     * rapi执行失败的回调
     */
    void onFailed(String errCode, String errMsg);
}
