/*
 * Retrofit interface that changes a switch by posting type and state form fields to the update
 * path, the writing counterpart of TelephoneAndDisturbSwitchService, which posts type alone.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.TelephoneAndDisturbSwitchUpdateBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 更改通话开关接口
 */

public interface TelephoneAndDisturbSwitchUpdateService {
    /**
     * Both values are Strings, so callers build any flag text themselves.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/telephoneAndDisturbSwitchUpdate?")
    Observable<TelephoneAndDisturbSwitchUpdateBean> getTelephoneAndDisturbSwitchUpdateshow(@Field("type") String type,
                                                                                           @Field("state") String state);
}
