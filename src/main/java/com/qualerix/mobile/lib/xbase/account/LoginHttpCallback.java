/*
 * Handles the JSON reply of the third-party bind login. An empty or invalid body fails at once, on
 * the thread that delivered it, with "ACCOUNT_LOGIN_FAILED". A valid reply becomes a User whose
 * name is the company user id from the request bean. That user is stored through PreferenceHelper,
 * the account manager reloads, and listeners are notified before success is posted through
 * TaskExecutor. Transport failures are also posted through TaskExecutor, by way of
 * LoginFailedRunnable.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.account.bean.LoginResultBean;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

final class LoginHttpCallback implements HttpCallback<String> {

    final ILoginResultCallback callback;
    /**
     * The request parameters, kept so that the stored user's name comes from the request rather
     * than from the reply.
     */
    final ThirdLoginBean bean;

    LoginHttpCallback(ILoginResultCallback callback, ThirdLoginBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onSucceed(String response) {
        Logger.i("The login is succeed.");
        if (TextUtils.isEmpty(response)) {
            Logger.e("Login failed.");
            callback.onLoginFailed("ACCOUNT_LOGIN_FAILED", "The login response is invalid.");
            return;
        }
        final LoginResultBean loginResultBean = JsonUtils.fromJson(response, LoginResultBean.class);
        if (loginResultBean == null || !loginResultBean.isValid()) {
            Logger.e("Login failed.");
            callback.onLoginFailed("ACCOUNT_LOGIN_FAILED", "The login response is invalid.");
            return;
        }

        // The user is persisted before reloadUser and the update notice run, and success is posted
        // only after both of them.
        User user = new User();
        user.setUserId(loginResultBean.getUser_id());
        user.setAccessToken(loginResultBean.getAccess_token());
        user.setRefreshToken(loginResultBean.getRefresh_token());
        user.setExpiresIn(AuthRequests.calcExpireTime(loginResultBean.getExpires_in()));
        user.setUserName(bean.getCompanyUserId());

        PreferenceHelper.getInstance();
        PreferenceHelper.insertUser(user);
        RKAccountManager.getInstance().reloadUser();
        AuthRequests.notifyUserUpdated();

        // Unlike the early failures above, which call the callback directly, success is delivered
        // through TaskExecutor.
        TaskExecutor.getInstance().execute(new LoginSucceedRunnable(this));
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("The login failed, errorCode: " + errorCode + " ,ErrorMsg: " + errorMsg);
        // errorMsg is passed on whole, and LoginFailedRunnable parses its "error" field as the
        // code, so the errorCode here is only logged.
        TaskExecutor.getInstance().execute(new LoginFailedRunnable(this, errorMsg));
    }
}
