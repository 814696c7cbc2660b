/*
 * Retrofit interface that posts a single ReportTime form field.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.AddLocationSetBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 添加定位时段
 */
public interface AddLocationSetService {
    /**
     * On the wire the field is named ReportTime with a capital R, while the Java parameter is
     * reportTime.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/addLocationSet?")
    Observable<AddLocationSetBean> getAddLocationSetService(@Field("ReportTime") String reportTime);
}
