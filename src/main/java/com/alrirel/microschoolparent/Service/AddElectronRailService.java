/*
 * Retrofit interface that posts a fence point as lat and lng, with a distance and a name.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.AddElectronRailBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 添加电子围栏
 */
public interface AddElectronRailService {
    /**
     * All four values are strings, so the caller formats the numbers. Retrofit leaves a null field
     * out of the form.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/addElectronRail?")
    Observable<AddElectronRailBean> getAddElectronRailService(@Field("lat") String lat, @Field("lng") String lng, @Field("distance") String distance, @Field("name") String name);
}
