/*
 * Sends the third-party company bind login to the account service URL with /thirdCompany/bind.do
 * appended. The ThirdLoginBean is first checked with invalid(), and a bad bean fails with
 * "ACCOUNT_FAILED" without any network call. The request carries fixed values (grant_type
 * "password", client_type 1), the device id and app key, and the bean's access key, company user
 * id, token, timestamp and sign as named parameters. LoginHttpCallback then stores the resulting
 * user and reports back.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

final class ThirdLoginHelper {

    /**
     * This path is appended to the account service base URL by plain string joining, so it must
     * keep its leading slash.
     */
    private static final String BIND_PATH = "/thirdCompany/bind.do";

    private ThirdLoginHelper() {
    }

    private static void login(@NonNull ThirdLoginBean params, @NonNull ILoginResultCallback callback) {
        Logger.d("Start to login.");
        if (params.invalid()) {
            callback.onLoginFailed("ACCOUNT_FAILED", "The params is invalid.");
            return;
        }

        BodyRequest bodyRequest = HttpClient.bodyRequest();
        ConfigAccess.getInstance();
        // The bean is also handed to LoginHttpCallback, which takes the stored user's name from
        // it.
        bodyRequest.url(ConfigAccess.getAccountServiceUrl() +  BIND_PATH)
                .addParam("grant_type", "password")
                .addParam("client_type", 1)
                .addParam("device_id", SystemUtils.getIMEI())
                .addParam("client_id", AppInfoHolder.getInfo().getAppKey())
                .addParam("access_key", params.getAccessKey())
                .addParam("company_user_id", params.getCompanyUserId())
                .addParam("token", params.getToken())
                .addParam("timestamp", params.getTimestamp())
                .addParam("sign", params.getSign())
                .execute().enqueue(new LoginHttpCallback(callback, params));
    }
}
