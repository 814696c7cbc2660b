/*
 * Retrofit interface that posts a token field and returns a ListFamilyTelephoneNumBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.ListFamilyTelephoneNumBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 亲情号码列表
 */
public interface ListFamilyTelephoneNumService {
    /**
     * No request is made until the returned Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/listFamilyTelephoneNum?")
    Observable<ListFamilyTelephoneNumBean> getListFamilyTelephoneNumService(@Field("token") String token);
}
