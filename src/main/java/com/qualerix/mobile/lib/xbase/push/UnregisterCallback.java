/*
 * Handles the server reply to the unRegisterUserDevice request by logging success or failure only.
 * PushChannel has already cleared its registered flag before sending, so neither outcome changes
 * state, and the held PushChannel reference is never read.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class UnregisterCallback implements RKRapiResponseCallback {

    // 持有引用对象
    final PushChannel pushChannel;

    UnregisterCallback(PushChannel pushChannel) {
        this.pushChannel = pushChannel;
    }

    @Override
    public void onSucceed(RKRapiResponse response) {
        if (!response.isSuccess()) {
            Logger.e("unRegister the Push Channel Failed.");
            return;
        }
        Logger.d("unRegister the Push Channel Succeed.");
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("unRegister the Push Channel Failed.");
    }

}
