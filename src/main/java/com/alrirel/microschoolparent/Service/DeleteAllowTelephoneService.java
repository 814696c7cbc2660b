/*
 * Retrofit interface that posts one id and returns a DeleteAllowTelephoneBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.DeleteAllowTelephoneBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 删除白名单号码
 */
public interface DeleteAllowTelephoneService {
    /**
     * id is a string field, so a numeric id must be converted by the caller.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/deleteAllowTelephone?")
    Observable<DeleteAllowTelephoneBean> getDeleteAllowTelephoneshow(@Field("id") String id);
}
