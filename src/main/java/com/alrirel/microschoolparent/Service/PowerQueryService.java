/*
 * Retrofit endpoint: a form-encoded POST that sends the token as its only form field; the
 * Observable emits the reply parsed into a PowerQueryBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.PowerQueryBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 设备电量
 */
public interface PowerQueryService {
    @FormUrlEncoded
    @POST("parent/secure/v1/powerQuery?")
    Observable<PowerQueryBean> getPowerQueryService(@Field("token") String token);
}
