/*
 * Retrofit interface for the fullest form of the updateExemptDisturb call: it sends place, add,
 * startTime, endTime, weekper and cancellation as form fields and emits UpdateExemptDisturbBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.UpdateExemptDisturbBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 修改免打扰的接口
 */

public interface UpdateExemptDisturbService {
    /**
     * Of the four services that share this path, only this one sends all six keys, and each of the
     * others sends a subset of them, so a change to the server's field set affects all four.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/updateExemptDisturb?")
    Observable<UpdateExemptDisturbBean> getUpdateExemptDisturbService(@Field("place") String place,
                                                                      @Field("add") String add,
                                                                      @Field("startTime") String startTime,
                                                                      @Field("endTime") String endTime,
                                                                      @Field("weekper") String weekper,
                                                                      @Field("cancellation") String cancellation);
}
