/*
 * Retrofit interface that posts one id field and returns a DeleteLocationSetBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.DeleteLocationSetBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 删除定位时段
 */
public interface DeleteLocationSetService {
    /**
     * A null id leaves the form body with no field at all.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/deleteLocationSet?")
    Observable<DeleteLocationSetBean> getDeleteLocationSetService(@Field("id") String id);
}
