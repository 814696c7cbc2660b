/*
 * Retrofit interface that reads a global switch state by posting one type form field to the
 * telephoneAndDisturbSwitch path and emitting TelephoneAndDisturbSwitchBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.TelephoneAndDisturbSwitchBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取全局的开关接口
 *
 */
public interface TelephoneAndDisturbSwitchService {
    /**
     * The type string is posted as given; there is no check on its value.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/telephoneAndDisturbSwitch?")
    Observable<TelephoneAndDisturbSwitchBean> getTelephoneAndDisturbSwitchshow(@Field("type") String type);
}
