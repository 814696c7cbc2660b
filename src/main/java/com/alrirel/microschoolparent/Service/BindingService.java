/*
 * Retrofit interface that posts an imei, a userId and a mobile number to the device binding path.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.BindingBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 绑定设备
 */
public interface BindingService {
    /**
     * A null argument drops its field from the form instead of failing the call.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/device/binding?")
    Observable<BindingBean> getBindingService(@Field("imei") String imei, @Field("userId") String userId, @Field("mobile") String mobile);
}
