/*
 * Retrofit interface that updates a watch's electronic fence by posting its RID, name and distance
 * as form fields and emitting UpdateElectronRailBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.UpdateElectronRailBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 更新手表电子围栏
 *
 */
public interface UpdateElectronRailService {
    /**
     * The parameter rid is sent under the upper-case key RID; the server sees the key string, not
     * the Java parameter name.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/updateElectronRail?")
    Observable<UpdateElectronRailBean> getpdateElectronRailService(@Field("RID") String rid,
                                                                   @Field("name") String name,
                                                                   @Field("distance") String distance);
}
