/*
 * Completes a rename request from VoiceAccountManager. Only when the gateway status reports
 * success is the new name written into the manager's cached entry for voiceAccountId, and that
 * happens before onUpdateSucceed. A missing status gives "-1", while failed statuses and HTTP
 * failures reach onUpdateFailed with the cache unchanged.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IUpdateVoiceNameCallback;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

final class VoiceNameUpdateCallback implements HttpCallback {
    final VoiceAccountManager manager;
    final IUpdateVoiceNameCallback callback;
    final String voiceAccountId;
    /**
     * Kept from the request, so the cache can be updated without reading any name from the
     * response.
     */
    final String voiceName;

    VoiceNameUpdateCallback(VoiceAccountManager manager, IUpdateVoiceNameCallback callback, String voiceAccountId, String voiceName) {
        this.manager = manager;
        this.callback = callback;
        this.voiceAccountId = voiceAccountId;
        this.voiceName = voiceName;
    }

    @Override
    public final void onSucceed(Object response) {
        GetwayResponse getwayResponse = (GetwayResponse) response;
        StatusBean status = getwayResponse.getStatus();
        if (status == null) {
            callback.onUpdateFailed("-1", "status null");
            return;
        }
        if (status.isSuccess()) {
            // The cache is updated before the listener runs, so the new name is already visible
            // inside onUpdateSucceed.
            manager.updateLocalVoiceName(voiceAccountId, voiceName);
            callback.onUpdateSucceed();
        } else {
            callback.onUpdateFailed(status.getCode(), status.getMsg());
        }
    }

    /**
     * Same steps as onSucceed, taking the response already typed.
     */
    private void handleUpdateResponse(GetwayResponse response) {
        StatusBean status = response.getStatus();
        if (status == null) {
            callback.onUpdateFailed("-1", "status null");
            return;
        }
        if (status.isSuccess()) {
            manager.updateLocalVoiceName(voiceAccountId, voiceName);
            callback.onUpdateSucceed();
        } else {
            callback.onUpdateFailed(status.getCode(), status.getMsg());
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        callback.onUpdateFailed(errorCode, errorMessage);
    }
}
