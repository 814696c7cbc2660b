/*
 * Retrofit endpoint: a form-encoded POST that sends userId as its only form field; the returned
 * Observable emits the reply parsed into a PositionQueryBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.PositionQueryBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 学生当前位置
 */
public interface PositionQueryService {
    @FormUrlEncoded
    @POST("parent/secure/v1/positionQuery?")
    Observable<PositionQueryBean> getPositionQueryService(@Field("userId") String userId);
}
