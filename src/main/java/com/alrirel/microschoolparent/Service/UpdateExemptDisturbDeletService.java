/*
 * Retrofit interface posting to the same updateExemptDisturb path as the other exempt-disturb
 * services, but with only place, add, weekper and cancellation.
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

public interface UpdateExemptDisturbDeletService {
    /**
     * startTime and endTime are not in this signature, so the request body never carries them;
     * only these four keys are sent.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/updateExemptDisturb?")
    Observable<UpdateExemptDisturbBean> getUpdateExemptDisturbDeletService(@Field("place") String place,
                                                                           @Field("add") String add,
                                                                           @Field("weekper") String weekper,
                                                                           @Field("cancellation") String cancellation);
}
