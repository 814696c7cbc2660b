/*
 * Reports success with termialId, or failure with only a message and no code.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IMiHomeAuthCallback {

    void onSucceed(String termialId);

    void onFailed(String errorMsg);

}
