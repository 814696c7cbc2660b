/*
 * Uses the same method names as IUserInfoResultCallback, but its success method passes no
 * UserInfoBean.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface IUserInfoUpdateCallback {

    void onUserInfoSucceed();

    void onUserInfoFailed(String errorCode, String errorMsg);
}
