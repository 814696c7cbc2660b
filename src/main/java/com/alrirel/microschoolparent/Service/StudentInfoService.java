/*
 * Retrofit interface that looks up student information by form-posting a student number to a
 * login-path endpoint and emitting the StudentInfoBean reply.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.StudentInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取学生信息
 *
 */
public interface StudentInfoService {
    @FormUrlEncoded
    @POST("parent/login/v1/getStudentInfo?")
    Observable<StudentInfoBean> getStudentInfoService(@Field("studentNo") String studentNo);
}
