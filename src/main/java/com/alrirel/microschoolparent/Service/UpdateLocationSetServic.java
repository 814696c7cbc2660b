/*
 * Retrofit interface that sends a custom location-report setting by posting ReportTime and id as
 * form fields to updateLocationSet.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.UpdateLocationSetBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The form key ReportTime is capitalised while its parameter is reportTime; the key string is what
 * the server receives.
 */
public interface UpdateLocationSetServic {
    // 自定义上报位置
    @FormUrlEncoded
    @POST("parent/secure/v1/updateLocationSet?")
    Observable<UpdateLocationSetBean> getUpdateLocationSetService(@Field("ReportTime") String reportTime,
                                                                  @Field("id") String id);
}
