/*
 * Retrofit interface that uploads one multipart file to uploadFile; the caller builds the
 * MultipartBody.Part with its form name and body.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.UploadFileBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传文件
 *
 */

public interface UploadFileService {
    @Multipart
    @POST("parent/common/v1/uploadFile")
    Observable<UploadFileBean> getUploadFileService(@Part MultipartBody.Part file);
}
