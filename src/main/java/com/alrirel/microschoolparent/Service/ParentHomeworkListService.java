/*
 * Retrofit interface that posts a studentId and a limitTime value and returns a
 * ParentHomeworkListBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.ParentHomeworkListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 家长的作业列表
 */
public interface ParentHomeworkListService {
    /**
     * Both values are strings; a null limitTime leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("parent/homework/v1/parentHomeworkList?")
    Observable<ParentHomeworkListBean> getParentHomeworkListService(@Field("studentId") String studentId, @Field("limitTime") String limitTime);
}
