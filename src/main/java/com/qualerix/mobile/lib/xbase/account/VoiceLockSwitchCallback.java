/*
 * Completes the lock switch request from VoiceAccountManager. On a successful status it tells the
 * caller first, then has the manager push the requested lock state and cached accounts to online
 * devices. A missing status gives code "-1"; failed statuses and HTTP failures pass their code and
 * message to onSwitchFailed, and no broadcast is made.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.entity.bean.account.GetVoiceAccountInfoListResponse;
import com.qualerix.mobile.lib.xbase.account.callback.ISwitchVoiceLockCallback;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

final class VoiceLockSwitchCallback implements HttpCallback {
    final VoiceAccountManager manager;
    final ISwitchVoiceLockCallback callback;
    final boolean lockOn;

    VoiceLockSwitchCallback(VoiceAccountManager manager, ISwitchVoiceLockCallback callback, boolean lockOn) {
        this.manager = manager;
        this.callback = callback;
        this.lockOn = lockOn;
    }

    @Override
    public final void onSucceed(Object response) {
        // The reply body is used only for its status; the account list it carries is not read.
        GetVoiceAccountInfoListResponse listResponse = (GetVoiceAccountInfoListResponse) response;

        StatusBean status = listResponse.getStatus();
        if (status == null) {
            callback.onSwitchFailed("-1", "status null");
            return;
        }
        if (status.isSuccess()) {

            // The caller hears of success before the broadcast, and the broadcast's outcome cannot
            // change that result.
            callback.onSwitchSucceed();

            // lockOn is the state that was requested, not a value read from the response.
            manager.broadcastVoiceLock(lockOn);

        } else {
            callback.onSwitchFailed(status.getCode(), status.getMsg());

        }
    }

    /**
     * Same steps as onSucceed, taking the response already typed.
     */
    private void handleSwitchResponse(GetVoiceAccountInfoListResponse response) {
        StatusBean status = response.getStatus();
        if (status == null) {
            callback.onSwitchFailed("-1", "status null");
            return;
        }
        if (status.isSuccess()) {
            callback.onSwitchSucceed();
            manager.broadcastVoiceLock(lockOn);
        } else {
            callback.onSwitchFailed(status.getCode(), status.getMsg());
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        callback.onSwitchFailed(errorCode, errorMessage);
    }
}
