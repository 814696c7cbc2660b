/*
 * Completes a voice account deletion request sent by VoiceAccountManager. A gateway status that
 * reports success first drops the account from the manager's cached list and then tells the
 * caller. A missing status yields code "-1", a failed status passes its own code and message on,
 * and an HTTP failure is forwarded unchanged. Every outcome calls the listener directly on the
 * thread that runs these methods.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IDelVoiceAccountInfoCallback;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

final class VoiceAccountDeleteCallback implements HttpCallback {
    final VoiceAccountManager manager;
    final IDelVoiceAccountInfoCallback callback;
    final String voiceAccountId;

    VoiceAccountDeleteCallback(VoiceAccountManager manager, IDelVoiceAccountInfoCallback callback, String voiceAccountId) {
        this.manager = manager;
        this.callback = callback;
        this.voiceAccountId = voiceAccountId;
    }


    @Override
    public final void onSucceed(Object response) {
        // The cast expects a GetwayResponse; a different type throws ClassCastException.
        GetwayResponse getwayResponse = (GetwayResponse) response;

        StatusBean status = getwayResponse.getStatus();
        if (status == null) {
            callback.onDelFailed("-1", "status null");
            return;
        }
        if (status.isSuccess()) {
            // The cache is trimmed before onDelSucceed, so a listener reading the manager's list
            // inside the callback already sees the account gone.
            manager.removeLocalVoiceAccount(voiceAccountId);
            callback.onDelSucceed();
        } else {
            callback.onDelFailed(status.getCode(), status.getMsg());

        }
    }

    /**
     * Same steps as onSucceed, taking the response already typed.
     */
    private void handleDeleteResponse(GetwayResponse response) {
        StatusBean status = response.getStatus();
        if (status == null) {
            callback.onDelFailed("-1", "status null");
            return;
        }
        if (status.isSuccess()) {
            manager.removeLocalVoiceAccount(voiceAccountId);
            callback.onDelSucceed();
        } else {
            callback.onDelFailed(status.getCode(), status.getMsg());
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        callback.onDelFailed(errorCode, errorMessage);
    }
}
