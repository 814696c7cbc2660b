/*
 * Builds gateway JSON requests about a device's default skills and the supported device types, and
 * posts them through HttpClient so each reply reaches the adapter passed to enqueue. Each
 * default-skill method checks its string arguments first and reports a failure with code "-1" to
 * the callback instead of sending anything. Every request is assembled with GetwayRequest, turned
 * into JSON and sent as the POST body. The response class given to enqueue decides how the reply
 * is parsed before the adapter sees it. Both default-skill reads use the same endpoint; the second
 * also sends a domains parameter.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoResponse;
import com.qualerix.mobile.lib.entity.bean.device.skill.SupportDeviceTypeResponse;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetSupportDeviceTypeCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;

import java.util.HashMap;
import java.util.Map;

final class DefaultSkillRequests {

    /**
     * getw发送获取默认技能的消息
     */
    private static void getDefaultSkill(String deviceId, String deviceTypeId, IGetDefaultSkillCallback callback) {
        // The type id is checked before the device id, so when both are empty the caller sees only
        // the "device type empty" failure.
        if (TextUtils.isEmpty(deviceTypeId)) {
            callback.onGetDefaultSkillFailed("-1", "device type empty");
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            callback.onGetDefaultSkillFailed("-1", "device id empty");
            return;
        }

        // The body carries only the two ids; DomainInfoHttpCallback turns the DomainInfoResponse
        // into either the success list or a failure call.
        String requestJson = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("deviceId", deviceId)
                .build().toJson();

        ((BodyRequest) HttpClient.post()
                .url(GetwayConstants.Api.GET_DEFAULT_SKILL_BY_DOMAINID))
                .jsonBody(requestJson)
                .build()
                .enqueue(DomainInfoResponse.class, new DomainInfoHttpCallback(callback));
    }

    /**
     * 通过指定的domain获取默认技能
     */
    private static void getDefaultSkillByTypeAndDomain(String domain, String deviceId, String deviceTypeId, IGetDefaultSkillCallback
            callback) {
        if (TextUtils.isEmpty(deviceTypeId)) {
            callback.onGetDefaultSkillFailed("-1", "device type empty");
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            callback.onGetDefaultSkillFailed("-1", "device id empty");
            return;
        }

        // Same endpoint and checks as getDefaultSkill, but the given domain string is added as the
        // domains parameter.
        String requestJson =
            GetwayRequest.newBuilder().addParam("deviceTypeId", deviceTypeId).addParam("deviceId", deviceId)
                .addParam("domains", domain).build().toJson();
        Logger.d("getDefaultSkillByTypeAndDomain =" + requestJson);
        ((BodyRequest) HttpClient.post()
            .url(GetwayConstants.Api.GET_DEFAULT_SKILL_BY_DOMAINID))
            .jsonBody(requestJson)
            .build()
            .enqueue(DomainInfoResponse.class, new GetDefaultSkillCallbackAdapter(callback));
    }


    /**
     * 设置默认技能的请求
     */
    private static void setDefaultSkill(String deviceId, String deviceTypeId, String domainId, String skillId,
        ISetDefaultSkillCallback callback) {
        // With no callback there is nowhere to report a result, so the call returns without
        // sending anything.
        if (null == callback) {
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            callback.onSetDomainInfoFailed("-1", "device type empty");
            return;
        }

        if (TextUtils.isEmpty(deviceTypeId)) {
            callback.onSetDomainInfoFailed("-1", "device id empty");
            return;
        }

        // Both values are needed because they become the single key and value of defaultSkillMap.
        if (TextUtils.isEmpty(domainId) || TextUtils.isEmpty(skillId)) {
            Logger.e("setDefaultSkill domainId=" + domainId + " ;skillId=" + skillId + " is invaild");
            callback.onSetDomainInfoFailed("-1", "domainId or skillId empty");
            return;
        }

        // One-entry map keyed by domain id: domainId "d1" with skillId "s9" gives {d1=s9}, which
        // is sent as the defaultSkillMap parameter.
        Map<String, String> skillMap = new HashMap<>();
        skillMap.put(domainId, skillId);
        String requestJson = GetwayRequest.newBuilder().addParam("deviceTypeId", deviceTypeId)
            .addParam("defaultSkillMap", skillMap).addParam("deviceId", deviceId).build().toJson();

        Logger.d("setDefaultSkill " + requestJson);
        ((BodyRequest) HttpClient.post()
            .url(GetwayConstants.Api.SET_DEFAULT_SKILL))
            .jsonBody(requestJson)
            .configure()
            .build()
            .enqueue(GetwayResponse.class, new SetDefaultSkillCallbackAdapter(callback));
    }

    /**
     * 查询支持的设备类型
     */
    private static void getSupportDeviceType(String appId, @NonNull IGetSupportDeviceTypeCallback callback) {
        // No argument check here; the adapter receives appId together with the callback.
        String requestJson = GetwayRequest.newBuilder().addParam("appId", appId).build().toJson();
        ((BodyRequest) HttpClient.post()
                .url(GetwayConstants.Api.GET_SUPPORT_DEVICETYPE))
                .jsonBody(requestJson)
                .configure()
                .build()
                .enqueue(SupportDeviceTypeResponse.class, new SupportDeviceTypeCallbackAdapter(appId, callback));
    }

}
