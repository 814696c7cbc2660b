/*
 * Retrofit interface that posts only place, add and weekper to updateExemptDisturb, the smallest
 * key set of the services sharing that path.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.UpdateExemptDisturbBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 免打扰设置星期接口
 *
 */

public interface UpdateExemptDisturbWeekService {
    /**
     * weekper is a plain String, so any encoding of the days is built by the caller before this
     * call.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/updateExemptDisturb?")
    Observable<UpdateExemptDisturbBean> getUpdateExemptDisturbWeekService(@Field("place") String place,
                                                                          @Field("add") String add,
                                                                          @Field("weekper") String weekper);
}
