/*
 * Retrofit interface that posts a limitTime value and returns a HomeworkBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.HomeworkBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 作业消息列表
 */
public interface HomeworkService {
    /**
     * limitTime is sent as a string in whatever format the caller supplies.
     */
    @FormUrlEncoded
    @POST("parent/message/v1/homework/list?")
    Observable<HomeworkBean> getHomeworkshow(@Field("limitTime") String limitTime);
}
