/*
 * Turns the login HTTP result into a stored user and a result for the caller's
 * ILoginResultCallback. A non-empty body that parses into a valid LoginResultBean becomes a User
 * holding the server tokens plus the user name and password given at construction. That user is
 * inserted through PreferenceHelper, RKAccountManager reloads, AuthRequests notifies, and only
 * then is LoginSuccessNotifier posted to TaskExecutor. An empty or invalid body is reported at
 * once on the calling thread; an HTTP failure is posted through LoginFailureNotifier, and every
 * failure path also goes to UTTracker.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.xbase.account.bean.LoginResultBean;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;
import com.qualerix.mobile.lib.xbase.ut.UTTracker;

final class LoginCallback implements HttpCallback {
    /**
     * Package-private so LoginSuccessNotifier and LoginFailureNotifier can reach it through their
     * owner reference.
     */
    final ILoginResultCallback callback;
    /**
     * The credentials as the caller passed them; the response does not carry them, so they are
     * copied into the stored User on success.
     */
    final String userName;
    final String password;

    LoginCallback(ILoginResultCallback callback, String userName, String password) {
        this.callback = callback;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public final void onSucceed(Object response) {
        // The cast expects the HTTP layer to deliver the body as a String; any other type throws
        // ClassCastException here.
        String loginResponse = (String) response;
        Logger.i("The login is succeed.");
        // TextUtils.isEmpty treats null and "" alike, so both take the failure path.
        if (TextUtils.isEmpty(loginResponse)) {
            Logger.e("Login failed.");
            callback.onLoginFailed("LOGIN_FAILED", "The login response is invalid.");
            UTTracker.reportAccountLoginFailed("The login response data is null");
        } else {
            LoginResultBean loginResultBean = JsonUtils.fromJson(loginResponse, LoginResultBean.class);
            // A null parse result and a bean that fails isValid are handled the same way as an
            // empty body.
            if (loginResultBean != null && loginResultBean.isValid()) {
                User user = new User();
                user.setUserId(loginResultBean.getUser_id());
                user.setAccessToken(loginResultBean.getAccess_token());
                user.setRefreshToken(loginResultBean.getRefresh_token());
                // The stored expiry is whatever AuthRequests.calcExpireTime derives from
                // expires_in, not the raw field.
                user.setExpiresIn(AuthRequests.calcExpireTime(loginResultBean.getExpires_in()));
                user.setUserName(userName);
                user.setPassWord(password);

                PreferenceHelper.getInstance();
                // The user is written first so that reloadUser and notifyUserUpdated run only
                // after the new user is stored.
                PreferenceHelper.insertUser(user);
                RKAccountManager.getInstance().reloadUser();
                AuthRequests.notifyUserUpdated();

                // Success goes through TaskExecutor, while the parse-failure branches call the
                // listener directly.
                TaskExecutor.getInstance().execute(new LoginSuccessNotifier(this));
            } else {
                Logger.e("Login failed.");
                callback.onLoginFailed("LOGIN_FAILED", "The login response is invalid.");
                UTTracker.reportAccountLoginFailed("The login response data is null");
            }
        }
    }

    /**
     * Same steps as onSucceed, taking the body already typed as a String.
     */
    private void handleLoginResponse(String loginResponse) {
        Logger.i("The login is succeed.");
        if (TextUtils.isEmpty(loginResponse)) {
            Logger.e("Login failed.");
            callback.onLoginFailed("LOGIN_FAILED", "The login response is invalid.");
            UTTracker.reportAccountLoginFailed("The login response data is null");
        } else {
            LoginResultBean loginResultBean = JsonUtils.fromJson(loginResponse, LoginResultBean.class);
            if (loginResultBean != null && loginResultBean.isValid()) {
                User user = new User();
                user.setUserId(loginResultBean.getUser_id());
                user.setAccessToken(loginResultBean.getAccess_token());
                user.setRefreshToken(loginResultBean.getRefresh_token());
                user.setExpiresIn(AuthRequests.calcExpireTime(loginResultBean.getExpires_in()));
                user.setUserName(userName);
                user.setPassWord(password);

                PreferenceHelper.getInstance();
                PreferenceHelper.insertUser(user);
                RKAccountManager.getInstance().reloadUser();
                AuthRequests.notifyUserUpdated();

                TaskExecutor.getInstance().execute(new LoginSuccessNotifier(this));
            } else {
                Logger.e("Login failed.");
                callback.onLoginFailed("LOGIN_FAILED", "The login response is invalid.");
                UTTracker.reportAccountLoginFailed("The login response data is null");
            }
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        Logger.e("The login failed, errorCode: " + errorCode + " ,ErrorMsg: " + errorMessage);
        // The raw errorMessage goes to LoginFailureNotifier, which reads an "error" field from it
        // as the code; the HTTP errorCode is only logged.
        TaskExecutor.getInstance().execute(new LoginFailureNotifier(this, errorMessage));
        UTTracker.reportAccountLoginFailed(errorMessage);
    }
}
