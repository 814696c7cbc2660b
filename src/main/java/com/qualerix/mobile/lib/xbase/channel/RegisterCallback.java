/*
 * HTTP callback for channel registration. A usable result is stored on ChannelManager and passed
 * to service.connectClient for the next connection step. A null or invalid result, and any failure
 * code other than "403", leads to a reconnect. A "403" starts a token refresh, and its callback
 * decides what happens next.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;

final class RegisterCallback implements HttpCallback<ChannelRegisterResult> {
    final ChannelService service;

    RegisterCallback(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void onSucceed(ChannelRegisterResult channelRegisterResult) {
        this.handleRegisterResult(channelRegisterResult);
    }

    private void handleRegisterResult(ChannelRegisterResult channelRegisterResult) {
        if (channelRegisterResult == null || channelRegisterResult.isInvalid()) {
            Logger.e("The mqtt register result is empty, so the register is failed.");
            service.reconnect();
            return;
        }
        Logger.d("The mqtt register is succeed, result: " + channelRegisterResult.toString());
        ChannelManager.getInstance().setRegisterResult(channelRegisterResult);
        service.connectClient(channelRegisterResult);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("The mqtt register is failed. ErrorCode: " + errorCode + " ;errorMsg: " + errorMsg);
        // Compared as the string "403", so a null errorCode falls through to the reconnect branch
        // without throwing.
        if ("403".equals(errorCode)) {
            Logger.d("Start to refresh token.");
            RKAccountManager.getInstance().refreshToken(new RefreshTokenCallback(this));
        } else {
            service.reconnect();
        }
    }
}
