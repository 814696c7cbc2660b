/*
 * Retrofit interface that changes a contact by posting newMobile and keyName1 form fields to
 * updateMobileA and emitting UpdateMobileABean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.UpdateMobileABean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 修改联系人接口
 *
 */
public interface UpdateMobileAService {
    @FormUrlEncoded
    @POST("parent/secure/v1/updateMobileA?")
    Observable<UpdateMobileABean> getUpdateMobileAService(@Field("newMobile") String newMobile,
                                                          @Field("keyName1") String keyName1);
}
