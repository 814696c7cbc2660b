/*
 * Retrofit interface that posts a limitTime value and returns a DeviceBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.DeviceBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 设备消息列表
 */
public interface DeviceService {
    /**
     * limitTime goes out as a string in the caller's format.
     */
    @FormUrlEncoded
    @POST("parent/message/v1/device/list?")
    Observable<DeviceBean> getDeviceshow(@Field("limitTime") String limitTime);
}
