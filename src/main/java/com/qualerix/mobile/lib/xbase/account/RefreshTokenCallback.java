/*
 * Handles the token-refresh HTTP result by updating the current stored user rather than creating
 * one. A non-empty body that parses into a valid LoginResultBean replaces the access token,
 * refresh token and computed expiry on PreferenceHelper's current user. The user is written back
 * with updateUser and RKAccountManager reloads, and only then is RefreshTokenSuccessNotifier
 * posted to TaskExecutor. Empty or invalid bodies fail at once with code "-1"; HTTP failures go
 * through RefreshFailedRunnable with their own code and message.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.xbase.account.bean.LoginResultBean;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

final class RefreshTokenCallback implements HttpCallback {
    final IRefreshTokenCallback callback;

    RefreshTokenCallback(IRefreshTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object response) {
        // The cast expects the body as a String; any other type throws ClassCastException.
        String refreshResponse = (String) response;
        Logger.i("Refresh the token is succeed.");
        if (TextUtils.isEmpty(refreshResponse)) {
            Logger.e("Refresh the token failed.");
            // Reported directly, not through TaskExecutor, with a fixed code and message rather
            // than anything from the server.
            callback.onRefreshTokenFailed("-1", "REFRESH_TOKEN_RESPONSE_INVALID");
        } else {
            LoginResultBean loginResultBean = JsonUtils.fromJson(refreshResponse, LoginResultBean.class);
            if (loginResultBean != null && loginResultBean.isValid()) {
                PreferenceHelper.getInstance();
                // A current user must already be stored: its setters are called with no null
                // check, so a null here throws NullPointerException.
                User user = PreferenceHelper.getCurrentUser();
                // Only the token fields and expiry change; the user id, name and password already
                // on the stored user are kept.
                user.setAccessToken(loginResultBean.getAccess_token());
                user.setRefreshToken(loginResultBean.getRefresh_token());
                user.setExpiresIn(AuthRequests.calcExpireTime(loginResultBean.getExpires_in()));

                PreferenceHelper.getInstance();
                // updateUser, not insertUser, because the record being changed was read from
                // storage above.
                PreferenceHelper.updateUser(user);
                RKAccountManager.getInstance().reloadUser();

                TaskExecutor.getInstance().execute(new RefreshTokenSuccessNotifier(this));
            } else {
                Logger.e("Refresh the token failed.");
                callback.onRefreshTokenFailed("-1", "REFRESH_TOKEN_RESPONSE_INVALID");
            }
        }
    }

    /**
     * Same steps as onSucceed, taking the body already typed as a String.
     */
    private void handleRefreshResponse(String refreshResponse) {
        Logger.i("Refresh the token is succeed.");
        if (TextUtils.isEmpty(refreshResponse)) {
            Logger.e("Refresh the token failed.");
            callback.onRefreshTokenFailed("-1", "REFRESH_TOKEN_RESPONSE_INVALID");
        } else {
            LoginResultBean loginResultBean = JsonUtils.fromJson(refreshResponse, LoginResultBean.class);
            if (loginResultBean != null && loginResultBean.isValid()) {
                PreferenceHelper.getInstance();
                User user = PreferenceHelper.getCurrentUser();
                user.setAccessToken(loginResultBean.getAccess_token());
                user.setRefreshToken(loginResultBean.getRefresh_token());
                user.setExpiresIn(AuthRequests.calcExpireTime(loginResultBean.getExpires_in()));

                PreferenceHelper.getInstance();
                PreferenceHelper.updateUser(user);
                RKAccountManager.getInstance().reloadUser();

                TaskExecutor.getInstance().execute(new RefreshTokenSuccessNotifier(this));
            } else {
                Logger.e("Refresh the token failed.");
                callback.onRefreshTokenFailed("-1", "REFRESH_TOKEN_RESPONSE_INVALID");
            }
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        Logger.e("Refresh the token failed, errorCode: " + errorCode + " ,errorMsg: " + errorMessage);
        // Unlike a login failure, both code and message are forwarded and nothing is sent to
        // UTTracker.
        TaskExecutor.getInstance().execute(new RefreshFailedRunnable(this, errorCode, errorMessage));
    }
}
