/*
 * Retrofit interface that posts userId, studentId, relation, parentRole and chose as one form
 * under the app path.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.AddStudentBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 绑定学生
 */
public interface AddStudentService {
    /**
     * All five are strings. Any that is null is omitted from the form instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("parent/app/v1/addStudent?")
    Observable<AddStudentBean> getaddStudentService(@Field("userId") String userId, @Field("studentId") String studentId, @Field("relation") String relation, @Field("parentRole") String parentRole, @Field("chose") String chose);
}
