/*
 * Retrofit interface that posts a userId and returns a ListChoseInfoBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.ListChoseInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户绑定的学生列表
 */
public interface ListChoseInfoService {
    /**
     * The userId goes in the form body; a null value drops the field.
     */
    @FormUrlEncoded
    @POST("parent/app/v1/listChoseInfo?")
    Observable<ListChoseInfoBean> getListChoseInfosshow(@Field("userId") String userId);
}
