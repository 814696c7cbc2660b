/*
 * Retrofit interface posting place, add, startTime, endTime and weekper to updateExemptDisturb; it
 * matches UpdateExemptDisturbService but has no cancellation key.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.UpdateExemptDisturbBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 更新免打扰接口
 */

public interface UpdateExemptDisturbService01 {
    /**
     * Arguments map to keys by position, so swapping startTime and endTime at a call site still
     * compiles but posts each value under the other key.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/updateExemptDisturb?")
    Observable<UpdateExemptDisturbBean> getUpdateExemptDisturbService01(@Field("place") String place,
                                                                        @Field("add") String add,
                                                                        @Field("startTime") String startTime,
                                                                        @Field("endTime") String endTime,
                                                                        @Field("weekper") String weekper);
}
