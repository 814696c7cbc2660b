/*
 * Retrofit interface that posts a userId and returns the reply as AllowPhoneNumBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.AllowPhoneNumBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 白名单号码列表
 */
public interface AllowPhoneNumService {
    /**
     * No request is made until the returned Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/allowPhoneNum?")
    Observable<AllowPhoneNumBean> getAllowPhoneNumService(@Field("userId") String userId);
}
