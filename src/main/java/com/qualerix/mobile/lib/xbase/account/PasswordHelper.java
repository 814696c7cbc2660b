/*
 * Builds and sends two password requests. A password change goes through the RAPI request manager
 * with ChangePasswordCallback. A reset by a code received by message is posted over HTTP as a
 * protobuf body with ResetPasswordCallback. Both methods check their inputs first, report bad
 * input straight to the given listener with error code "-1", and then send nothing. The class has
 * only static members and a private constructor.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.protobuf.RpwReqPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.xbase.account.callback.IChangePasswordResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IResetPasswordResultCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;

/**
 * here are some operations related to account password
 *
 */

final class PasswordHelper {


  private PasswordHelper() {}

  /**
   * Only the emptiness of userInfo is checked; userInfo itself is not sent. The old and new
   * passwords go as the oldPW and newPW string parameters of the chPW API, version 1.0.
   */
  private static void changePassword(String userInfo, String oldPassWord, String passWord,
                             IChangePasswordResultCallback callback) {
    if (TextUtils.isEmpty(userInfo)) {
      Logger.e("User info can't be Null.");
      callback.onChangePasswordFailed("-1", "User info can't be Null");
      return;
    }

    RKRapiRequest rapiRequest = new RKRapiRequest.Builder().setAPI("com.qualerix.service.phone.chPW")
        .setAPIVersion("1.0")
        .addStringParams("oldPW", oldPassWord)
        .addStringParams("newPW", passWord)
        .setPversion("1.0.0")
        .build();

    // The new password is handed to the callback so that it can be saved into the stored user once
    // the server accepts it.
    RapiManager.getInstance().sendRequest(rapiRequest, new ChangePasswordCallback(callback, passWord));
  }

  /**
   * reset password by scode
   * @param phoneNumber phone number related to the scode
   * @param newPassWord new password
   * @param scode code received by message
   * @param callback callback
   */
  private static void resetPassword(String phoneNumber, String newPassWord, String scode,
                            IResetPasswordResultCallback callback) {
    Logger.i("do reset password");

    // The three inputs are checked in order: phone, code, then new password. Each failure reports
    // the same "-1" code and message, so the listener cannot tell which input was empty.
    if (TextUtils.isEmpty(phoneNumber)) {
      Logger.e("given phone number is invalid");
      callback.onResetPasswordFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
      return;
    }

    if (TextUtils.isEmpty(scode)) {
      Logger.e("given scode is invalid");
      callback.onResetPasswordFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
      return;
    }

    if (TextUtils.isEmpty(newPassWord)) {
      Logger.e("given new password is invalid");
      callback.onResetPasswordFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
      return;
    }

    // A null callback stops the request silently, but only after all three inputs have passed
    // their checks.
    if (callback == null) {
      Logger.e("given callback is null");
      return;
    }

    // The timestamp is the current time in epoch milliseconds, written as decimal text.
    RpwReqPBWrap.RpwReqPB rpwReqPB = RpwReqPBWrap.RpwReqPB.newBuilder().setPversion("1.0.0")
        .setTimestamp(String.valueOf(System.currentTimeMillis()))
        .setPhoneNum(phoneNumber)
        .setScode(scode)
        .setPasswd(newPassWord)
        .build();

    final byte[] postData = rpwReqPB.toByteArray();

    BodyRequest postRequest = HttpClient.post();

    ConfigAccess.getInstance();

    String requestUrl;
    // Each known environment, "release", "sandBox" and "daily", has its own default address, and
    // any other name falls back to the release default. A system property named
    // qualerix.url.resetPasswordUrl, when set, replaces the default for every environment.
    switch (ServerConfig.getAppEnv()) {
      case "release":
        requestUrl = System.getProperty("qualerix.url.resetPasswordUrl", "https://account.example/resetpw.do");
        break;
      case "sandBox":
        requestUrl = System.getProperty("qualerix.url.resetPasswordUrl", "https://account.sandbox.example:30001/resetpw.do");
        break;
      case "daily":
        requestUrl = System.getProperty("qualerix.url.resetPasswordUrl", "https://account.daily.example:30001/resetpw.do");
        break;
      default:
        requestUrl = System.getProperty("qualerix.url.resetPasswordUrl", "https://account.example/resetpw.do");
        break;
    }

    // The reply is read as raw bytes and handed to ResetPasswordCallback, which parses it as the
    // reset response.
    Logger.d("get current reset password request url: " + requestUrl);

    ((BodyRequest) postRequest.url(requestUrl)).setBytes(postData).build().asBytes()
        .enqueue(new ResetPasswordCallback(callback));
  }

}
