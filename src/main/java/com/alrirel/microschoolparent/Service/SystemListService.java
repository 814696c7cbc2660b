/*
 * Retrofit interface for the system message list; it posts a limitTime form field and delivers the
 * SystemListBean response as an Observable.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.SystemListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 系统消息列表
 */

public interface SystemListService {
    /**
     * limitTime is a String, so the caller formats the value before calling.
     */
    @FormUrlEncoded
    @POST("parent/message/v1/system/list?")
    Observable<SystemListBean> getSystemListService(@Field("limitTime") String limitTime);
}
