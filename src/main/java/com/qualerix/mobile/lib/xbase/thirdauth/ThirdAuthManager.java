/*
 * Sends the account's third-party authorization requests to the server: binding, reporting an
 * authorization callback, looking up and unbinding. Each method joins a configured base URL with a
 * path constant and adds parameters. It then hands the request to a dedicated HttpCallback adapter
 * that logs the outcome and forwards it to the caller's interface. Methods that read the account
 * token fail fast with TOKEN_INVALID when it is empty, before any network call. All members are
 * static and no state is kept between calls.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;

public final class ThirdAuthManager {

    /**
     * Paths are appended to a configured base URL; GET_THIRD_AUTH_PATH is joined to two different
     * bases depending on which lookup runs.
     */
    public static final String BIND_PATH = "/third/bind.do";
    public static final String CALLBACK_PATH = "/third/callback.do";
    public static final String NON_CALLBACK_PATH = "/third/non/callback.do";
    public static final String GET_THIRD_AUTH_PATH = "/third/getThirdAuthByAccount.do";
    public static final String UNBIND_PATH = "/third/unbindThirdAuth.do";


    private static final String TOKEN_PARAM = "token";
    private static final String TYPE_PARAM = "type";
    private static final String INFO_PARAM = "info";
    private static final String SOURCE_PARAM = "source";
    private static final String STATE_PARAM = "state";

    private static final String SOURCE_APP = "APP";

    private static final String ERROR_TOKEN_INVALID = "TOKEN_INVALID";
    private static final String ERROR_UPLOAD_FAILED = "UPLOAD_FAILED";


    /**
     * 绑定第三方授权信息
     */
    private static void uploadThirdAuth(@NonNull String type, @NonNull String info, @NonNull IUploadThirdAuthCallback callback) {

        // The token is read from the account manager on each call rather than held by this class.
        String token = RKAccountManager.getInstance().getAccessToken();

        // A null or empty token ends the request here: the caller gets TOKEN_INVALID as both code
        // and message, and no HTTP call is made.
        if (TextUtils.isEmpty(token)) {
            Logger.e("The token is invalid.");
            callback.onFailed(ERROR_TOKEN_INVALID, ERROR_TOKEN_INVALID);
            return;
        }

        HttpClient.post()
                .setUrl(ConfigAccess.getServerConfig().getAccountServiceUrl() + BIND_PATH)
                .addParam(TOKEN_PARAM, token)
                .addParam(TYPE_PARAM, type)
                .addParam(INFO_PARAM, info)
                .build().execute(new BindUploadHttpCallback(callback));
    }

    /**
     * Reports the third-party auth callback code and state to the server.
     */
    private static void handleAuthCallback(@NonNull String code, @NonNull String state, @NonNull IUploadThirdAuthCallback callback){

        // No token is read or sent; only code and state go to the server, joined onto the URL as a
        // query string rather than through addParam.
        HttpClient.get()
                .setUrl(ConfigAccess.getServerConfig().getAccountServiceUrl() + CALLBACK_PATH + "?code=" + code + "&state=" + state)
                .build().execute(new CallbackUploadHttpCallback(callback));

    }

    /**
     * 获取手机端绑定的第三方授权信息
     */
    private static void getThirdAuthInfo(@NonNull IGetThirdAuthInfoCallback callback) {

        String token = RKAccountManager.getInstance().getAccessToken();

        if (TextUtils.isEmpty(token)) {
            Logger.e("The token is invalid.");
            callback.onFailed(ERROR_TOKEN_INVALID, ERROR_TOKEN_INVALID);
            return;
        }

        // The source is fixed to APP; the answer reaches the caller as raw JSON through
        // GetAuthInfoHttpCallback.
        HttpClient.get()
                .setUrl(ConfigAccess.getServerConfig().getAccountServiceUrl() + GET_THIRD_AUTH_PATH)
                .addParam(TOKEN_PARAM, token)
                .addParam(SOURCE_PARAM, SOURCE_APP)
                .build().execute(new GetAuthInfoHttpCallback(callback));
    }


    /**
     * 解绑第三方授权信息
     */
    public static void unbindThirdAuth(@NonNull String type, @NonNull IUnbindAuthCallback callback) {

        String token = RKAccountManager.getInstance().getAccessToken();

        if (TextUtils.isEmpty(token)) {
            Logger.e("The token is invalid.");
            callback.onFailed(ERROR_TOKEN_INVALID, ERROR_TOKEN_INVALID);
            return;
        }

        // Unbind sends the same token and APP source as the lookup, plus the type to remove;
        // UnbindAuthHttpCallback reports any delivered response as success.
        HttpClient.post()
                .setUrl(ConfigAccess.getServerConfig().getAccountServiceUrl() + UNBIND_PATH)
                .addParam(TOKEN_PARAM, token)
                .addParam(SOURCE_PARAM, SOURCE_APP)
                .addParam(TYPE_PARAM, type)
                .build().execute(new UnbindAuthHttpCallback(callback));

    }


    /**
     * Fetches the third-party auth info for the given token and state.
     */
    private static void getThirdAuthInfoByState(String token, String state, @NonNull IGetThirdAuthInfoCallback callback) {
        // The token here comes from the caller, not the account manager, with no empty check. The
        // environment's service base URL replaces the account service URL.
        HttpClient.get()
                .setUrl(ConfigAccess.getEnvConfig().getServiceBaseUrl() + GET_THIRD_AUTH_PATH)
                .addParam(TOKEN_PARAM, token)
                .addParam(STATE_PARAM, state)
                .build().execute(new JDSmartAuthInfoHttpCallback(callback));
    }
}
