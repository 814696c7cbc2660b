/*
 * Maps the RAPI reply to a user info store onto an IUserInfoUpdateCallback. A successful reply
 * calls onUserInfoSucceed with no data, an unsuccessful one reports "-1" with a fixed message, and
 * transport failures pass their code and message through.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoUpdateCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class UserInfoStoreResponseCallback implements RKRapiResponseCallback {

    final UserInfoManager manager;
    final IUserInfoUpdateCallback callback;

    UserInfoStoreResponseCallback(UserInfoManager manager, IUserInfoUpdateCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSucceed(RKRapiResponse response) {
        // Success is judged only by the reply's isSuccess flag, and any result payload is ignored.
        if (response.isSuccess()) {
            callback.onUserInfoSucceed();
        } else {
            callback.onUserInfoFailed("-1", "rapi response failed ");
        }
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        callback.onUserInfoFailed(errorCode, errorMsg);
    }
}
