/*
 * Retrofit endpoint: a form-encoded POST whose single form field, limitTime, is sent as text; the
 * Observable emits the reply as a SchoolNoticeBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.SchoolNoticeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 学校通知列表
 */
public interface SchoolNoticeService {
    @FormUrlEncoded
    @POST("parent/message/v1/school/list?")
    Observable<SchoolNoticeBean> getSchoolNoticeshow(@Field("limitTime") String limitTime);
}
