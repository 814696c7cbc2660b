/*
 * Retrofit interface that posts one RID form field and returns a DeleteElectronRailBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.DeleteElectronRailBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 删除电子围栏
 */
public interface DeleteElectronRailService {
    /**
     * The wire name is the upper-case RID, while the Java parameter is rid.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/deleteElectronRail?")
    Observable<DeleteElectronRailBean> getDeleteElectronRailService(@Field("RID") String rid);
}
