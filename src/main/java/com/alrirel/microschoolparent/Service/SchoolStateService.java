/*
 * Retrofit endpoint: a form-encoded POST that sends the token as its only form field; the
 * Observable emits the reply parsed into a SchoolStateBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.SchoolStateBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 上课免打扰状态
 */
public interface SchoolStateService {
    @FormUrlEncoded
    @POST("parent/secure/v1/schoolState?")
    Observable<SchoolStateBean> getSchoolStateshow(@Field("token") String token);
}
