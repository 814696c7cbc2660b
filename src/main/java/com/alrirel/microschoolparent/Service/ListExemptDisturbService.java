/*
 * Retrofit interface that posts a token field and returns a ListExemptDisturbinfoBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.ListExemptDisturbinfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 免打扰时段列表
 */
public interface ListExemptDisturbService {
    /**
     * The token travels as a form field, so it is URL-encoded in the body.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/listExemptDisturb?")
    Observable<ListExemptDisturbinfoBean> getListExemptDisturbshow(@Field("token") String token);
}
