/*
 * Builds protobuf request bodies for three phone-number account operations (requesting a
 * verification code, checking one, and registering) and posts them as raw bytes through
 * HttpClient. Each method first rejects empty text inputs by reporting a "-1" failure straight to
 * the caller's callback. It then stamps the request with the current epoch milliseconds as a
 * string and the fixed protocol version "1.0.0". The code request and the code check share the SMS
 * URL and differ only in the ReqType field and whether a code is carried, while registration goes
 * to the register URL. Replies are handled by the matching HttpCallback class, which turns them
 * into calls on the caller's result callback.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.protobuf.RegisterReqPBWrap;
import com.qualerix.mobile.lib.base.protobuf.ScodeReqPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.ICheckScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IGetScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRegisterResultCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

/**
 * 账号的请求辅助类
 */

final class AccountRequestHelper {

    /**
     * Private constructor, because the class holds only static helpers.
     */
    private AccountRequestHelper() {
    }

    /**
     * 注册，scode 通过 {@link #getScode(String, IGetScodeResultCallback)} 获取
     */
    private static void register(String phoneNum, String password, String scode, IRegisterResultCallback callback) {
        // The checks run in the order phone, password, code, and the first empty one decides the
        // message, so a call with every field empty reports only "The userName is empty.".
        Logger.i("do register");
        if (TextUtils.isEmpty(phoneNum)) {
            Logger.w("given phoneNum is invalid");
            callback.onRegisterFailed("-1", "The userName is empty.");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Logger.w("given password is invalid");
            callback.onRegisterFailed("-1", "The password is empty.");
            return;
        }

        if (TextUtils.isEmpty(scode)) {
            Logger.w("given scode is invalid");
            callback.onRegisterFailed("-1", "The scode is empty.");
            return;
        }

        if (callback == null) {
            Logger.e("given callback is invalid");
            return;
        }

        // 构建request body
        RegisterReqPBWrap.RegisterReqPB registerReqPB = RegisterReqPBWrap.RegisterReqPB.newBuilder()
                .setIdentity(RegisterReqPBWrap.RegisterReqPB.Identity.user).setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNum)
                .setPasswd(password)
                .setScode(scode)
                .build();

        // The serialized protobuf bytes become the whole HTTP body, and no named parameters are
        // added.
        byte[] requestBody = registerReqPB.toByteArray();

        BodyRequest bodyRequest = HttpClient.bodyRequest();
        ConfigAccess.getInstance();
        // The reply goes to RegisterHttpCallback, which decodes RegisterResPB and reports either
        // success or the server's error code and message.
        bodyRequest.url(ConfigAccess.getRegisterUrl())
                .setBytes(requestBody)
                .build().execute().enqueue(new RegisterHttpCallback(callback));
    }

    /**
     * 校验验证码
     */
    private static void checkScode(String scode, String phoneNum, ICheckScodeResultCallback callback) {
        Logger.i("checkScode is called");
        // Both the code and the phone number are required, and either one being empty gives the
        // same "-1" failure.
        if (TextUtils.isEmpty(scode) || TextUtils.isEmpty(phoneNum)) {
            Logger.w("given phoneNum or scode is invalid");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }

        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }

        // 构建request body
        ScodeReqPBWrap.ScodeReqPB scodeReqPB = ScodeReqPBWrap.ScodeReqPB.newBuilder()
                .setReqType(ScodeReqPBWrap.ScodeReqPB.ReqType.chkScode).setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
        .setPhoneNum(phoneNum).setScode(scode).build();

        // Unlike the getScode request, this one carries the code itself next to the phone number,
        // under ReqType chkScode.
        byte[] requestBody = scodeReqPB.toByteArray();

        BodyRequest bodyRequest = HttpClient.bodyRequest();
        ConfigAccess.getInstance();
        // This is the same SMS URL that getScode posts to, so only the request type and the scode
        // field separate the two requests sent here.
        bodyRequest.url(ConfigAccess.getSmsUrl())
                .setBytes(requestBody)
                .build().execute().enqueue(new CheckScodeHttpCallback(callback));
    }

    /**
     * 获取验证码
     */
    private static void getScode(String phoneNum, IGetScodeResultCallback callback) {
        Logger.i("do get scode phoneNum=" + phoneNum);
        // Only the phone number is needed to ask for a code, while the code itself is set later on
        // the check and register requests.
        if (TextUtils.isEmpty(phoneNum)) {
            Logger.w("given phone number is invalid");
            callback.onGetScodeFailed("-1", "phoneNum is required");
            return;
        }

        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }

        // 构建request body
        ScodeReqPBWrap.ScodeReqPB scodeReqPB = ScodeReqPBWrap.ScodeReqPB.newBuilder()
                .setReqType(ScodeReqPBWrap.ScodeReqPB.ReqType.getScode).setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis())).setPhoneNum(phoneNum)
                .build();

        byte[] requestBody = scodeReqPB.toByteArray();

        BodyRequest bodyRequest = HttpClient.bodyRequest();
        ConfigAccess.getInstance();
        // GetScodeHttpCallback reports success with no payload, so this call only tells the caller
        // whether the request was accepted.
        bodyRequest.url(ConfigAccess.getSmsUrl())
                .setBytes(requestBody)
                .build().execute().enqueue(new GetScodeHttpCallback(callback));
    }
}
