/*
 * Retrofit interface with two calls: a form POST of homeworkId, content, imgUrl and audioUrl, and
 * a multipart upload of a list of file parts that returns UploadFileBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.InsertFinishHomeworkBean;
import com.alrirel.microschoolparent.Bean.UploadFileBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 提交作业，及一次上传多个文件
 */
public interface InsertFinishHomeworkService {
    /**
     * imgUrl and audioUrl are single string fields; any joining of several addresses is left to
     * the caller.
     */
    @FormUrlEncoded
    @POST("parent/homework/v1/insertFinishHomework?")
    Observable<InsertFinishHomeworkBean> getInsertFinishHomeworkService(@Field("homeworkId") String homeworkId, @Field("content") String content, @Field("imgUrl") String imgUrl, @Field("audioUrl") String audioUrl);

    /**
     * Multipart rather than form-encoded: each Part in the list becomes one body part, exactly as
     * the caller built it.
     */
    @Multipart
    @POST("parent/common/v1/uploadFile")
    Observable<UploadFileBean> getUploadFileAllService(@Part List<MultipartBody.Part> files);
}
