/*
 * Retrofit interface that posts a userId and returns a ChoseInfoBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.ChoseInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 当前选中的学生
 */
public interface ChoseInfoService {
    /**
     * A cold Observable: each subscription sends the request again.
     */
    @FormUrlEncoded
    @POST("parent/app/v1/getChoseInfo?")
    Observable<ChoseInfoBean> getChoseInfosshow(@Field("userId") String userId);
}
