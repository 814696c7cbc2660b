/*
 * Retrofit interface that posts a code field to a v2 path and returns a GetAppVersionBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.GetAppVersionBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 查看app版本
 */
public interface GetAppVersionService {
    /**
     * This path has no trailing question mark, unlike most paths in these services.
     */
    @FormUrlEncoded
    @POST("parent/common/v2/getAppVersion")
    Observable<GetAppVersionBean> getAppVersionService(@Field("code") String code);
}
