/*
 * Retrofit interface that posts a studentId and a homeworkId and returns a HomeworkDetailsBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.HomeworkDetailsBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 作业详情
 */
public interface HomeworkDetailsService {
    /**
     * Both ids are string fields, so the caller converts any numbers before the call.
     */
    @FormUrlEncoded
    @POST("parent/homework/v1/getHomeworkDetails?")
    Observable<HomeworkDetailsBean> getHomeworkDetailsshow(@Field("studentId") String studentId, @Field("homeworkId") String homeworkId);
}
