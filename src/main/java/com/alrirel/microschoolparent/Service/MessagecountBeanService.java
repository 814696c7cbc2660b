/*
 * Retrofit interface that posts a token field and returns a MessagecountBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.MessagecountBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 未读消息数
 */
public interface MessagecountBeanService {
    /**
     * No request is made until the returned Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("parent/message/v1/messageCount?")
    Observable<MessagecountBean> getMessagecountsshow(@Field("token") String token);
}
