/*
 * Wraps a token refresh listener. On success it reloads the manager's user before passing the
 * success on. On failure it clears the stored password and releases the library before passing the
 * error on.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

final class ClearSessionRefreshCallback implements IRefreshTokenCallback {

  final RKAccountManager manager;

  final IRefreshTokenCallback callback;

  ClearSessionRefreshCallback(RKAccountManager manager,
                              IRefreshTokenCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override public final void onRefreshTokenSucceed() {
    manager.reloadUser();
    callback.onRefreshTokenSucceed();
  }

  @Override public final void onRefreshTokenFailed(String errorCode, String errorMsg) {
    // 清除缓存数据及相关引用
    PreferenceHelper.getInstance();
    PreferenceHelper.clearUserPassword();
    // The cleanup finishes before the wrapped listener hears of the failure, so that listener
    // already sees the cleared state.
    LibInitializer.release();

    callback.onRefreshTokenFailed(errorCode, errorMsg);
  }
}
