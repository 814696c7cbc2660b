/*
 * Retrofit interface for track queries that posts a start time and an end time as form strings and
 * emits TrackQueryBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.TrackQueryBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 轨迹查询
 *
 */
public interface TrackQueryService {
    /**
     * No time conversion happens here; the server receives exactly the strings passed in.
     */
    @FormUrlEncoded
    @POST("parent/secure/v1/trackQuery?")
    Observable<TrackQueryBean> getTrackQueryService(@Field("startTime") String startTime,
                                                    @Field("endTime") String endTime);
}
