/*
 * Retrofit interface with two multipart POSTs to the same uploadAudio path, one for a single part
 * and one for a list, both emitting UploadAudioBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.UploadAudioBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传音频接口（单个或多个）
 */

public interface UploadAudioService {
    @Multipart
    @POST("parent/common/v1/uploadAudio")
    Observable<UploadAudioBean> getUploadAudioService(@Part MultipartBody.Part file);

    /**
     * Each list element becomes its own part of one multipart request, so several audio files go
     * up in a single call.
     */
    @Multipart
    @POST("parent/common/v1/uploadAudio")
    Observable<UploadAudioBean> getUploadAllAudioService(@Part List<MultipartBody.Part> file);
}
