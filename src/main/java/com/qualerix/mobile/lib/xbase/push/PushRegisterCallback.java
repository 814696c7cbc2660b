/*
 * Handles the server reply to the registerUserDevice request. Only a delivered reply that reports
 * success marks PushChannel as registered. An unsuccessful reply or a transport failure only logs
 * and leaves the flag false, so a later registerChannel call tries again.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class PushRegisterCallback implements RKRapiResponseCallback {

    // 持有引用
    final PushChannel pushChannel;

    PushRegisterCallback(PushChannel pushChannel) {
        this.pushChannel = pushChannel;
    }

    @Override
    public void onSucceed(RKRapiResponse response) {
        if (!response.isSuccess()) {
            Logger.e("Register the Push Channel Failed.");
            return;
        }
        Logger.i("Register the Push Channel Succeed.");
        PushChannel.setRegistered(true);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("Register the Push Channel Failed.");
    }

}
