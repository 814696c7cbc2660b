/*
 * Retrofit interface that posts a token field and returns an ElectronRailListBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.ElectronRailListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 电子围栏列表
 */
public interface ElectronRailListService {
    /**
     * The token is sent as a form field in the body, not as a header.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/electronRailList?")
    Observable<ElectronRailListBean> getElectronRailListService(@Field("token") String token);
}
