/*
 * Sends OAuth requests to the account service's /oauth endpoints: a password grant and a
 * refresh_token grant to the token path, and a revoke of the current access token. The app key and
 * secret from AppInfoHolder and the base URL from ServerConfig go into each form post, and the
 * reply goes to LoginCallback, RefreshTokenCallback or LogoutCallback. notifyUserUpdated hands
 * work to TaskExecutor, and calcExpireTime converts a relative lifetime into an absolute second
 * count.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

final class AuthRequests {

    private static final String TOKEN_PATH = "/oauth/token.do";
    private static final String REVOKE_PATH = "/oauth/revoke.do";

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private AuthRequests() {}

    static void loginWithPassword(@NonNull String username,
                                  @NonNull String password,
                                  @NonNull ILoginResultCallback callback) {
        Logger.d("Start to login.");

        // The returned instance is discarded; the call is made only for its effect before
        // ServerConfig supplies the account URL, and the same pattern comes before each request
        // here.
        ConfigAccess.getInstance();
        // Posts the password grant with client_type 1 and the IMEI as device_id; the password goes
        // out as received, and RKAccountManager.login passes an MD5 hash of it. LoginCallback also
        // receives the username and password.
        HttpClient.post()
                .url(ServerConfig.getAccountServiceUrl() + TOKEN_PATH)
                .addParam(AccountConstant.Key.GRANT_TYPE, "password")
                .addParam(AccountConstant.Key.CLIENT_ID, AppInfoHolder.getInfo().getAppKey())
                .addParam(AccountConstant.Key.CLIENT_SECRET, AppInfoHolder.getInfo().getAppSecret())
                .addParam(AccountConstant.Key.CLIENT_TYPE, 1)
                .addParam(AccountConstant.Key.DEVICE_ID, SystemUtils.getIMEI())
                .addParam(AccountConstant.Key.USERNAME, username)
                .addParam(AccountConstant.Key.PASSWORD, password)
                .enqueue()
                .execute(new LoginCallback(callback, username, password));

    }

    private static void refreshAccessToken(@NonNull String refreshToken,
                                   @NonNull final IRefreshTokenCallback callback) {

        ConfigAccess.getInstance();
        // Same token endpoint with grant_type refresh_token; only the refresh token, app key and
        // app secret are sent.
        HttpClient.post()
                .url(ServerConfig.getAccountServiceUrl() + TOKEN_PATH)
                .addParam(AccountConstant.Key.GRANT_TYPE, "refresh_token")
                .addParam(AccountConstant.Key.CLIENT_ID, AppInfoHolder.getInfo().getAppKey())
                .addParam(AccountConstant.Key.CLIENT_SECRET, AppInfoHolder.getInfo().getAppSecret())
                .addParam(AccountConstant.Key.REFRESH_TOKEN, refreshToken)
                .enqueue()
                .execute(new RefreshTokenCallback(callback));

    }


    private static void logoutAccount(@NonNull ILogoutResultCallback callback) {
        Logger.d("Start to logout the account.");
        // The token is read before the password is cleared and LibInitializer.release runs, and
        // that local cleanup happens even when no revoke request follows.
        String token = RKAccountManager.getInstance().getAccessToken();
        PreferenceHelper.getInstance();
        PreferenceHelper.clearUserPassword();
        LibInitializer.release();

        if (TextUtils.isEmpty(token)) {
            Logger.w("The session is empty.");
            return;
        }

        ConfigAccess.getInstance();
        HttpClient.post()
                .url(ServerConfig.getAccountServiceUrl() + REVOKE_PATH)
                .addParam(AccountConstant.Key.CLIENT_ID, "YOUR_CLIENT_ID")
                .addParam(AccountConstant.Key.CLIENT_SECRET, "YOUR_CLIENT_SECRET")
                .addParam(AccountConstant.Key.TOKEN, token)
                .enqueue()
                .execute(new LogoutCallback(callback));
    }

    static void notifyUserUpdated() {
        // Returns at once; the LogoutCleanupRunnable runs later on TaskExecutor.
        TaskExecutor.getInstance().post(new LogoutCleanupRunnable());
    }

    /**
     * Convert an expires-in duration (seconds) to an absolute time in seconds, one hour early.
     */
    static long calcExpireTime(long expiresIn) {
        // Example: at 1,000,000 s with expiresIn 7200 the result is 1,000,000 + 7200 - 3600 =
        // 1,003,600; an expiresIn under 3600 gives a time that has already passed.
        return System.currentTimeMillis() / 1000 + expiresIn - 3600;
    }
}
