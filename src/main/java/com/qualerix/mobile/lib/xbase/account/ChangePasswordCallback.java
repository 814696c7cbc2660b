/*
 * Handles the server's reply to a password change request. It decides from the response whether
 * the change worked, and on success it saves the new password into the stored current user. Every
 * outcome is reported through one of three runnables posted on TaskExecutor.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.xbase.account.callback.IChangePasswordResultCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

final class ChangePasswordCallback implements RKRapiResponseCallback {

  final IChangePasswordResultCallback callback;

  final String password;

  ChangePasswordCallback(IChangePasswordResultCallback callback, String password) {
    this.callback = callback;
    this.password = password;
  }

  @Override public final void onSucceed(RKRapiResponse response) {

    // The change counts as failed when the response is null, reports no success, or has result
    // type 1 with a false boolean result. For example, a successful response with result type 0
    // passes whatever its boolean result is.
    if (response == null || !response.isSuccess() || (
        (response.getResultType() == 1) && !response.getBoolResult()
    )) {
      TaskExecutor.getInstance().post(new ChangePasswordFailedRunnable(this));
      return;
    }

    Logger.d("Change password succeed.");

    // 修改保存成功后的新密码
    PreferenceHelper.getInstance();
    User user = PreferenceHelper.getCurrentUser();
    // The password is saved before the success runnable is posted, so the stored user already
    // holds the new value by then.
    user.setPassWord(password);
    PreferenceHelper.getInstance();
    PreferenceHelper.insertUser(user);
    // 响应切换线程
    TaskExecutor.getInstance().post(new ChangePasswordSucceedRunnable(this));
  }

  @Override public final void onFailed(String errorCode, String errorMsg) {
    Logger.e(String.format(
        "change password failed. errorCode:%1$s ; errorMsg:%2$s",
        errorCode, errorMsg
    ));

    TaskExecutor.getInstance().post(new ChangePasswordErrorRunnable(this, errorCode, errorMsg));
  }
}
