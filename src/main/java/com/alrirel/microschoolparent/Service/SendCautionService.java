/*
 * Retrofit endpoint: a form-encoded POST that sends alarmId and content as two form fields; the
 * Observable emits the server's reply parsed into a SendCautionBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.SendCautionBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 报警求助
 */
public interface SendCautionService {
    @FormUrlEncoded
    @POST("parent/secure/v1/sendCaution")
    Observable<SendCautionBean> getSendCautionService(@Field("alarmId") String alarmId, @Field("content") String content);
}
