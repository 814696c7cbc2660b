/*
 * Turns the HTTP reply of a password reset into a listener call. Transport errors pass through
 * unchanged. A body is parsed as the protobuf reset response, whose success flag picks success or
 * failure. The listener is called directly on the thread that delivers the HTTP result, with no
 * TaskExecutor post.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.protobuf.RpwResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IResetPasswordResultCallback;

final class ResetPasswordCallback implements HttpCallback<byte[]> {

  final IResetPasswordResultCallback callback;

  ResetPasswordCallback(IResetPasswordResultCallback callback) {
    this.callback = callback;
  }

  @Override public final void onSucceed(byte[] o) {
    handleResponse(o);
  }

  @Override public final void onFailed(String errorCode, String errorMsg) {
    Logger.e("reset password failed");
    callback.onResetPasswordFailed(errorCode, errorMsg);
  }

  private void handleResponse(byte[] response) {
    // A null body and an unparsable body give distinct messages, RSTPWD_RESPONSE_NULL and
    // RSTPWD_RESPONSE_INVALID, both with code "-1".
    if (response == null) {
      Logger.e("reset password response is null");
      callback.onResetPasswordFailed("-1", "RSTPWD_RESPONSE_NULL");
      return;
    }

    RpwResPBWrap.RpwResPB rpwResPB;
    try {
      rpwResPB = RpwResPBWrap.RpwResPB.parseFrom(response);
    } catch (Exception e) {
      e.printStackTrace();
      callback.onResetPasswordFailed("-1", "RSTPWD_RESPONSE_INVALID");
      return;
    }

    if (rpwResPB == null) {
      Logger.e("parse reset password response failed");
      callback.onResetPasswordFailed("-1", "RSTPWD_RESPONSE_INVALID");
      return;
    }

    if (rpwResPB.getSuccess()) {
      Logger.i("reset password success");
      callback.onResetPasswordSucceed();
    } else {
      Logger.e("reset password failed");
      // The server's numeric error code is turned into text, so 1003 becomes "1003", and its
      // message is passed on as it is.
      callback.onResetPasswordFailed(String.valueOf(rpwResPB.getErrorCode()), rpwResPB.getErrorMsg());
    }
  }
}
