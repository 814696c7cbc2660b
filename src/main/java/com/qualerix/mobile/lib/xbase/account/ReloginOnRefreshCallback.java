/*
 * Wraps a refresh listener so that a failed token refresh is retried as a login with the cached
 * user, unless the failure says the grant is invalid.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;

final class ReloginOnRefreshCallback implements IRefreshTokenCallback {

  final RKAccountManager manager;

  final IRefreshTokenCallback callback;

  ReloginOnRefreshCallback(RKAccountManager manager, IRefreshTokenCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override public final void onRefreshTokenSucceed() {
    callback.onRefreshTokenSucceed();
  }

  @Override public final void onRefreshTokenFailed(String errorCode, String errorMsg) {
    // 如果不是无效的账户信息相关的错误, 进行自动重登录
    if ("invalid_grant".equals(JsonUtils.getString(errorMsg, "error"))) {
      callback.onRefreshTokenFailed(errorCode, errorMsg);
    } else {
      TaskExecutor.getInstance().execute(new ReloginRunnable(this));
    }
  }
}
