/*
 * Retrofit interface whose one call form-posts a user id and a student id to the setChoseInfo path
 * and emits the decoded SetChoseInfoBean as an Observable.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.SetChoseInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 配置选中页面
 */
public interface SetChoseInfoService {
    @FormUrlEncoded
    @POST("parent/app/v1/setChoseInfo?")
    Observable<SetChoseInfoBean> getSetChoseInfoshow(@Field("userId") String userId,
                                                     @Field("studentId") String studentId);
}
