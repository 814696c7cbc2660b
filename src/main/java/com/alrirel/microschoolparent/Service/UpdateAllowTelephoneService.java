/*
 * Retrofit interface that edits a landline whitelist contact by form-posting the equipment id with
 * the contact's name and telephone, and emits UpdateAllowTelephoneBean.
 */
package com.alrirel.microschoolparent.Service;

import com.alrirel.microschoolparent.Bean.UpdateAllowTelephoneBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 修改座机白名单中的联系人
 */
public interface UpdateAllowTelephoneService {
    @FormUrlEncoded
    @POST("parent/secure/v1/updateAllowTelephone?")
    Observable<UpdateAllowTelephoneBean> getUpdateAllowTelephoneService(@Field("equipmentId") String equipmentId,
                                                                        @Field("name") String name,
                                                                        @Field("telephone") String telephone);
}
