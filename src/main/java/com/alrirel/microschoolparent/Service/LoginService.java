/*
 * Retrofit interface that posts a mobile number and a captcha and returns a LoginBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.LoginBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 验证码登录
 */
public interface LoginService {
    /**
     * Both values are URL-encoded form fields in the request body.
     */
    @FormUrlEncoded
    @POST("parent/login/v1/login?")
    Observable<LoginBean> getLoginService(@Field("mobile") String mobile, @Field("captcha") String captcha);
}
