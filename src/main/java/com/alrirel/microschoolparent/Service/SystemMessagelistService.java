/*
 * Retrofit interface that fetches the device message list by posting limitTime to the device-list
 * path and decoding the reply into SystemNoticeBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.SystemNoticeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 设备消息列表
 *
 */

public interface SystemMessagelistService {
    @FormUrlEncoded
    @POST("parent/message/v1/device/list?")
    Observable<SystemNoticeBean> getSystemMessagelistService(@Field("limitTime") String limitTime);
}
