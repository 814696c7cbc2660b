/*
 * Retrofit interface that requests a verification code by form-posting a mobile number to the
 * login path and delivering VerificationCodeBean through an Observable.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.VerificationCodeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取验证码
 *
 */
public interface VerificationCodeService {
    @FormUrlEncoded
    @POST("parent/login/v1/getVerificationCode?")
    Observable<VerificationCodeBean> getCodeService(@Field("mobile") String mobile);
}
