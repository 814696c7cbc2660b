/*
 * Wraps a user info update listener and keeps the birthday, sex and nick that were sent. A
 * successful update can then be copied into the manager's cached user info before
 * EventUserInfoChange is posted.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.entity.event.account.EventUserInfoChange;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoUpdateCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新用户信息, 结果回调
 */
final class UserInfoUpdateCallback implements IUserInfoUpdateCallback {

  final RKAccountManager manager;
  final IUserInfoUpdateCallback callback;
  final String birthday;
  final String sex;
  final String nick;

  UserInfoUpdateCallback(
      RKAccountManager manager,
      IUserInfoUpdateCallback callback,
      String birthday,
      String sex,
      String nick) {
    this.manager = manager;
    this.callback = callback;
    this.birthday = birthday;
    this.sex = sex;
    this.nick = nick;
  }

  @Override
  public final void onUserInfoSucceed() {
    // The listener is called before the cache changes, so at that moment the cache still holds the
    // old values. The listener must not be null.
    callback.onUserInfoSucceed();

    // 更新缓存变量
    if (manager.cachedUserInfo != null) {
      manager.cachedUserInfo.setBirthday(birthday);
      manager.cachedUserInfo.setSex(sex);
      manager.cachedUserInfo.setNick(nick);
    }

    //用户信息发生改变时发出事件
    EventBus.getDefault().post(new EventUserInfoChange());
  }

  @Override
  public final void onUserInfoFailed(String errorCode, String errorMsg) {
    callback.onUserInfoFailed(errorCode, errorMsg);
  }
}
