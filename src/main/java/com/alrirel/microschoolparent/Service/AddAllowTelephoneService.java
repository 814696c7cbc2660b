/*
 * Retrofit interface with one form POST that sends a name and a telephone number.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.AddAllowTelephoneBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 添加白名单号码
 */
public interface AddAllowTelephoneService {
    @FormUrlEncoded
    @POST("parent/secure/v1/addAllowTelephone?")
    Observable<AddAllowTelephoneBean> getAddAllowTelephoneService(@Field("name") String name, @Field("telephone") String telephone);
}
