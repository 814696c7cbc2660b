/*
 * Retrofit interface that posts a startTime and endTime pair and returns an AlertLogallBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.AlertLogallBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 报警记录
 */
public interface AlertLogServic {
    /**
     * Both times go out as strings, in whatever format the caller builds.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/alertLog?")
    Observable<AlertLogallBean> getAlertLogService(@Field("startTime") String startTime, @Field("endTime") String endTime);
}
