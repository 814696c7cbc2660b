/*
 * Retrofit interface that posts a token field and returns a GetImeiBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.GetImeiBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 学生设备的IMEI
 */
public interface GetImeiService {
    /**
     * The token travels in the form body.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/getImei?")
    Observable<GetImeiBean> getImeishow(@Field("token") String token);
}
