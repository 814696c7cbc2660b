/*
 * Declares four form-encoded POST calls under parent/unionLoveAPI/v1 for help requests: the list,
 * one request's details, whether a student's information has been entered, and the current class
 * teacher.
 */
package com.alrirel.microschoolparent.api;

import com.alrirel.microschoolparent.Bean.JointCareInfoBean;
import com.alrirel.microschoolparent.Bean.JointCareInfoDetailsBean;
import com.alrirel.microschoolparent.Bean.JointCareTeacherInfoBean;
import com.alrirel.microschoolparent.Bean.JointCareWhetherTheInput;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each method takes a HashMap rather than a Map, so callers must pass that concrete type. The
 * whole map becomes the form body, and Retrofit rejects a null key or value there instead of
 * skipping it.
 */
public interface JointCareService {

    //获取求助列表
    @FormUrlEncoded
    @POST("parent/unionLoveAPI/v1/getHelpLogsMessages")
    Flowable<JointCareInfoBean> getHelpInfoList(@FieldMap HashMap<String, String> requestMap);

    //获取求助信息详情
    @FormUrlEncoded
    @POST("parent/unionLoveAPI/v1/readHelpLogsMessage")
    Flowable<JointCareInfoDetailsBean> getHelpInfoDetails(@FieldMap HashMap<String, String> requestMap);

    //查询学生信息是否已录入
    @FormUrlEncoded
    @POST("parent/unionLoveAPI/v1/getStudentStatus")
    Flowable<JointCareWhetherTheInput> getWhetherTheInput(@FieldMap HashMap<String, String> requestMap);

    //获取当前班级老师信息
    @FormUrlEncoded
    @POST("parent/unionLoveAPI/v1/getTeacherInfo")
    Flowable<JointCareTeacherInfoBean> getHelpTeacherInfo(@FieldMap HashMap<String, String> requestMap);
}
