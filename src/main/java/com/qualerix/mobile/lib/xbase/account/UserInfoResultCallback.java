/*
 * Wraps a user info listener. A fetched result is stored in the manager's cache, passed on to the
 * optional listener and announced with EventUserInfoChange. A failure only reaches the listener.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.entity.event.account.EventUserInfoChange;
import com.qualerix.mobile.lib.xbase.account.bean.UserInfoBean;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取用户信息, 结果回调
 */
final class UserInfoResultCallback implements IUserInfoResultCallback {

    final RKAccountManager manager;

    final IUserInfoResultCallback callback;

    UserInfoResultCallback(RKAccountManager manager, IUserInfoResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onUserInfoSucceed(UserInfoBean userInfo) {
        // A null result is replaced by an empty bean, so after any success the cache and the
        // listener get a non-null object.
        if (userInfo == null) {
            userInfo = new UserInfoBean();
        }

        // 更新缓存内容
        manager.cachedUserInfo = userInfo;

        // The listener may be null; the cache and the event are updated either way.
        if (callback != null) {
            callback.onUserInfoSucceed(userInfo);
        }
        //用户信息发生改变时发出事件
        EventBus.getDefault().post(new EventUserInfoChange());
    }

    @Override
    public final void onUserInfoFailed(String errorCode, String errorMsg) {
        if (callback != null) {
            callback.onUserInfoFailed(errorCode, errorMsg);
        }
    }
}
