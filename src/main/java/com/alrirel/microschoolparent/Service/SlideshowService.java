/*
 * Retrofit interface for the home-page slideshow: one form-encoded POST that sends a token and
 * emits the server's SlideshowBean through an Observable.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.SlideshowBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 主页幻灯片
 *
 */

public interface SlideshowService {
    /**
     * The token is sent as a body form field, not as a header.
     */
    @FormUrlEncoded
    @POST("parent/app/v1/getSlideshow?")
    Observable<SlideshowBean> getSlideshow(@Field("token") String token);
}
