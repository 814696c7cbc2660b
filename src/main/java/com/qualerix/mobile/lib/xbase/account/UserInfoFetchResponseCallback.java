/*
 * Receives the RAPI reply to a user info fetch and decodes its string result from JSON into a
 * UserInfoBean for the caller. A reply not marked successful becomes a "-1" failure, and transport
 * errors pass through with their own code and message. Every call on the caller's callback is
 * guarded, so with a null callback the result is dropped.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.xbase.account.bean.UserInfoBean;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoResultCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class UserInfoFetchResponseCallback implements RKRapiResponseCallback {

    final UserInfoManager manager;
    final IUserInfoResultCallback callback;

    UserInfoFetchResponseCallback(UserInfoManager manager, IUserInfoResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSucceed(RKRapiResponse response) {
        if (response.isSuccess()) {
            // The result string is decoded as JSON into UserInfoBean and handed on as JsonUtils
            // returns it.
            UserInfoBean userInfoBean = JsonUtils.fromJson(response.getStringResult(), UserInfoBean.class);
            if (callback != null) {
                callback.onUserInfoSucceed(userInfoBean);
            }
        } else {
            if (callback != null) {
                callback.onUserInfoFailed("-1", "rapi response failed ");
            }
        }
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        if (callback != null) {
            callback.onUserInfoFailed(errorCode, errorMsg);
        }
    }
}
