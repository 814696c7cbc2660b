/*
 * Retrofit interface that posts a token field and returns a LocationSetListBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.LocationSetListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 定位时段列表
 */
public interface LocationSetListService {
    /**
     * The token is sent in the form body rather than as a header.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/locationSetList?")
    Observable<LocationSetListBean> getLocationSetListService(@Field("token") String token);
}
