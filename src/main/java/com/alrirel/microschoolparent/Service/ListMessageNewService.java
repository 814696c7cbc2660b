/*
 * Retrofit interface that posts a token field and returns a ListMessageNewBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.ListMessageNewBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 各类消息的最新一条
 */
public interface ListMessageNewService {
    /**
     * Each subscription to the returned Observable sends the request again.
     */
    @FormUrlEncoded
    @POST("parent/message/v1/listMessageNew?")
    Observable<ListMessageNewBean> getListMessageNewService(@Field("token") String token);
}
