/*
 * Retrofit interface that posts two numbers, key2 and key3, with their names keyName2 and
 * keyName3, in one form.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.AddKinshipNumberBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 添加亲情号码
 */
public interface AddKinshipNumberService {
    @FormUrlEncoded
    @POST("parent/secure/v1/addKinshipNumber?")
    Observable<AddKinshipNumberBean> getAddKinshipNumberService(@Field("key2") String key2, @Field("key3") String key3, @Field("keyName2") String keyName2, @Field("keyName3") String keyName3);
}
