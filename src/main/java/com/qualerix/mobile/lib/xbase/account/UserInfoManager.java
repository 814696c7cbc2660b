/*
 * A lazily created singleton that stores and reads the user's attributes through RapiManager. Both
 * operations build an RKRapiRequest against the phone service with API version 1.0, protocol
 * version 1.0.0 and the "basic_info" namespace. Storing adds the caller's key-value string as
 * kvMap, while reading adds nothing more. Replies go to UserInfoStoreResponseCallback or
 * UserInfoFetchResponseCallback, which turn them into calls on the caller's callback.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoUpdateCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;

/**
 * 用户属性信息的存取
 */

class UserInfoManager {

    /**
     * This field is volatile so that the double-checked getInstance below publishes a fully built
     * instance to other threads.
     */
    private static volatile UserInfoManager instance;

    private UserInfoManager() {
    }

    /**
     * The unlocked first test keeps later calls free of the lock, and the second test inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 存储用户信息
     *
     * @param kvMap 用户信息键值对
     */
    private void storeUserInfo(String kvMap, IUserInfoUpdateCallback callback) {
        //参数校验
        if (TextUtils.isEmpty(kvMap)) {
            Logger.e("parameter can\'t be Null.");
            callback.onUserInfoFailed("-1", "parameter info can't be Null");
            return;
        }

        // kvMap is sent as one string parameter, unparsed here, and only its emptiness is checked
        // above.
        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeUserInfos")
                .setAPIVersion("1.0")
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .setPversion("1.0.0")
                .build();
        RapiManager.getInstance().sendRequest(rkRapiRequest, new UserInfoStoreResponseCallback(this, callback));
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(IUserInfoResultCallback callback) {
        RKRapiRequest rkRapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getUserInfos")
                .setAPIVersion("1.0")
                .addStringParams("namespace", "basic_info")
                .setPversion("1.0.0")
                .build();
        // There is no input to check, because the fetch is scoped only by the namespace, the same
        // one that storeUserInfo writes to.
        RapiManager.getInstance().sendRequest(rkRapiRequest, new UserInfoFetchResponseCallback(this, callback));
    }
}
