/*
 * Declares the general calls under the parent/ path prefix as a Retrofit interface: sign-in code,
 * app version, user and linked-student lookup, posting, H5 page addresses, file upload, SOS,
 * school and system messages with comments and read receipts, camera lists and live links, phone
 * change, student unlinking and logout. Retrofit builds the implementation at runtime, and each
 * method becomes one POST whose relative path is resolved against the client's base URL. Every
 * call returns a Flowable, so nothing reaches the network until it is subscribed, and each new
 * subscription sends the request again.
 */
package com.alrirel.microschoolparent.api;

import com.alrirel.microschoolparent.Bean.AddSchoolMessageCommentResultBean;
import com.alrirel.microschoolparent.Bean.GetAppVersionBean;
import com.alrirel.microschoolparent.Bean.H5UrlBean;
import com.alrirel.microschoolparent.Bean.ListChoseInfoBean;
import com.alrirel.microschoolparent.Bean.LiveLinkUrlBean;
import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.SchoolMessageCommentBean;
import com.alrirel.microschoolparent.Bean.SystemDeviceMessageDetailBean;
import com.alrirel.microschoolparent.Bean.UploadPhotoResultUrlBean;
import com.alrirel.microschoolparent.Bean.UserInfoBean;
import com.alrirel.microschoolparent.Info.LiveInfo;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {

    //获取验证码
    @FormUrlEncoded
    @POST("parent/login/v1/getVerificationCode?")
    Flowable<ParcelResultBean> getCodeCaptcha(@Field("mobile") String mobile);

    //查看app版本
    @FormUrlEncoded
    @POST("parent/common/v2/getAppVersion")
    Flowable<GetAppVersionBean> getAppVersion(@Field("code") String code);

    //设备绑定
    @FormUrlEncoded
    @POST("parent/secure/v1/device/binding?")
    Flowable<ParcelResultBean> bindingWatch2GDevice(@FieldMap Map<String, String> requestMap);

    //获取用户信息
    @FormUrlEncoded
    @POST("parent/common/v1/getUserInfo")
    Flowable<UserInfoBean> getUserInfo(@Field("token") String token);

    //获取用户绑定的学生列表
    @FormUrlEncoded
    @POST("parent/app/v1/listChoseInfo?")
    Flowable<ListChoseInfoBean> getStudentList(@Field("userId") String userId);

    //发布消息
    @FormUrlEncoded
    @POST
    Flowable<ParcelResultBean> issueDynamic(@Url String url, @FieldMap Map<String, Object> requestMap);

    //获取H5页面地址
    @FormUrlEncoded
    @POST("parent/jianJiao/v1/getUrl?")
    Flowable<H5UrlBean> getH5Url(@FieldMap Map<String, Object> requestMap);

    //上传文件
    @Multipart
    @POST("parent/common/v1/uploadFile")
    Flowable<UploadPhotoResultUrlBean> uploadPhoto(@Part MultipartBody.Part part);

    //申请sos
    @FormUrlEncoded
    @POST("parent/secure/v1/sendCaution")
    Flowable<ParcelResultBean> requestSOS(@FieldMap Map<String,Object> map);

    //获取消息列表
    @FormUrlEncoded
    @POST("parent/message/v1/getSchoolMessage")
    Flowable<SchoolMessageCommentBean> getSchoolMessageDetailsComment(@FieldMap Map<String, Object> map);

    //添加评论
    @FormUrlEncoded
    @POST("parent/message/v1/insertSchoolMessageComment")
    Flowable<AddSchoolMessageCommentResultBean> addSchoolMessageDetailsComment(@FieldMap Map<String, Object> map);

    //消息签收
    @FormUrlEncoded
    @POST("parent/message/v1/school/read")
    Flowable<ParcelResultBean> signSchoolMessageRead(@FieldMap Map<String, Object> map);

    //查询系统设备消息详情
    @FormUrlEncoded
    @POST("parent/message/v1/device/info")
    Flowable<SystemDeviceMessageDetailBean> getSystemDeviceMessageDetails(@FieldMap Map<String, Object> map);

    //系统消息签收
    @FormUrlEncoded
    @POST("parent/message/v1/system/read")
    Flowable<ParcelResultBean> signSystemMessageRead(@FieldMap Map<String, Object> map);

    //获取实时连接URL地址
    @FormUrlEncoded
    @POST("parent/camera/v1/getLiveAddress")
    Flowable<LiveLinkUrlBean> getLiveLink(@FieldMap Map<String, Object> map);

    //获取摄像头列表
    @FormUrlEncoded
    @POST("parent/camera/v1/cameraList")
    Flowable<LiveInfo> getLiveList(@Field("token") String token);

    //修改手机号
    @FormUrlEncoded
    @POST("parent/user/v1/updatePhone")
    Flowable<ParcelResultBean> changePhoneNumber(@FieldMap Map<String, String> map);

    //解绑学生
    @FormUrlEncoded
    @POST("parent/user/v1/deleteRelation")
    Flowable<ParcelResultBean> unbundleStudent(@FieldMap Map<String, String> map);

    //退出登录
    @FormUrlEncoded
    @POST("parent/login/v1/exit")
    Flowable<ParcelResultBean> logOut(@Field("token") String token);
}
