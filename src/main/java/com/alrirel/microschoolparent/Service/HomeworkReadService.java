/*
 * Retrofit interface that posts one messageId and returns a HomeworkReadBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.HomeworkReadBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 作业消息签收
 */
public interface HomeworkReadService {
    /**
     * Each subscription to the returned Observable sends a new POST.
     */
    @FormUrlEncoded
    @POST("parent/message/v1/homework/read?")
    Observable<HomeworkReadBean> getHomeworkReadService(@Field("messageId") String messageId);
}
