package com.alrirel.microschoolparent.api;

import com.alrirel.microschoolparent.Bean.DeviceVersionInfoBean;
import com.alrirel.microschoolparent.Bean.GetIfBindingBean;
import com.alrirel.microschoolparent.Bean.GetQualerixSnBean;
import com.alrirel.microschoolparent.Bean.MineSmallUBindingBean;
import com.alrirel.microschoolparent.Bean.ResetBean;
import com.alrirel.microschoolparent.Bean.RestartBean;
import com.alrirel.microschoolparent.Bean.QualerixInfoBean;
import com.alrirel.microschoolparent.Bean.QualerixParamsBean;
import com.alrirel.microschoolparent.Bean.QualerixStatusBean;
import com.alrirel.microschoolparent.Bean.SearchDeviceBean;
import com.alrirel.microschoolparent.Bean.SetLowBatteryAlarmCloseBean;
import com.alrirel.microschoolparent.Bean.SetLowBatteryAlarmOpenBean;
import com.alrirel.microschoolparent.Bean.ShutdownBean;
import com.alrirel.microschoolparent.Bean.UpdateWifiNameBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit declarations for the four-grid device, identified by its sn. Most commands send the
 * token and sn as separate form fields; getQualerixSn uses the Bluetooth MAC address instead, and
 * getQualerixInfo, getIfBinding and getUpdateWifiName identify the target through userId or
 * studentId. A null argument leaves that field out of the form body entirely rather than sending
 * an empty value, so the server sees the field as missing. Whether a call only reads state or
 * changes the device depends on the endpoint path, not the method name: getReset, getRestart,
 * getShutdown and getUpdateWitchState all issue commands even though their names start with "get".
 * Their result types also follow names that may not match the action. For example, getWitchState
 * only queries the low-battery alarm state, yet it returns SetLowBatteryAlarmCloseBean. Check the
 * path before relying on a method name.
 */
public interface MineSmallUService {
       //查询四格通设备是否绑定过穿戴者
       @FormUrlEncoded
       @POST("parent/rokid/v1/rokidStatus")
       Flowable<QualerixStatusBean> getQualerixStatus(@Field("sn") String sn);

       //获取四格通设备和穿戴者绑定信息
       @FormUrlEncoded
       @POST("parent/rokid/v1/getRokidSn")
       Flowable<GetQualerixSnBean> getQualerixSn(@Field("btmac") String btmac);

       //绑定四格通设备和穿戴者
       @FormUrlEncoded
       @POST("parent/qualerix/v1/binding")
       Flowable<MineSmallUBindingBean> getBinding(@Field("token") String token, @Field("sn") String sn, @Field("studentId") String studentId, @Field("schoolId") String schoolId);

       //根据sn查询设备信息
       @FormUrlEncoded
       @POST("parent/rokid/v1/rokidInfo")
       Flowable<QualerixInfoBean> getQualerixInfo(@Field("userId") String userId);

       //删除以前绑定的设备
       @FormUrlEncoded
       @POST("parent/qualerix/v1/reset")
       Flowable<ResetBean> getReset(@Field("token") String token, @Field("sn") String sn);

       //查询学生是否绑定过设备
       @FormUrlEncoded
       @POST("parent/rokid/v1/getIfBinding")
       Flowable<GetIfBindingBean> getIfBinding(@Field("studentId") String studentId);

       //查询四格通wifi参数
       @FormUrlEncoded
       @POST("parent/rokid/v1/rokidParams")
       Flowable<QualerixParamsBean> getQualerixParams(@Field("token") String token, @Field("sn") String sn);

       //四格通重启
       @FormUrlEncoded
       @POST("parent/qualerix/v1/restart")
       Flowable<RestartBean> getRestart(@Field("token") String token, @Field("sn") String sn);

       //搜索四格通
       @FormUrlEncoded
       @POST("parent/rokid/v1/searchDevice")
       Flowable<SearchDeviceBean> getSearchDevice(@Field("token") String token, @Field("sn") String sn);

       //开关机
       @FormUrlEncoded
       @POST("parent/qualerix/v1/shutdown")
       Flowable<ShutdownBean> getShutdown(@Field("token") String token, @Field("sn") String sn);

       //设置四格通SSID
       @FormUrlEncoded
       @POST("parent/rokid/v1/updateWifiName")
       Flowable<UpdateWifiNameBean> getUpdateWifiName(@Field("token") String token, @Field("studentId") String studentId, @Field("wifiName") String wifiName);

       //配置四格通低电提醒
       @FormUrlEncoded
       @POST("parent/rokid/v1/updateWitchState")
       Flowable<SetLowBatteryAlarmOpenBean> getUpdateWitchState(@Field("token") String token, @Field("sn") String sn, @Field("status") String status);

       //查询四格通低电提醒状态
       @FormUrlEncoded
       @POST("parent/rokid/v1/witchState")
       Flowable<SetLowBatteryAlarmCloseBean> getWitchState(@Field("token") String token, @Field("sn") String sn);

       //根据sn查询设备版本信息
       @FormUrlEncoded
       @POST("parent/rokid/v1/deviceVersionInfo")
       Flowable<DeviceVersionInfoBean> getDeviceVersionInfo(@Field("token") String token, @Field("sn") String sn);
}
