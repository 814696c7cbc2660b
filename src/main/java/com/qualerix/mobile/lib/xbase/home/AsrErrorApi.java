/*
 * Wraps the gateway endpoints that create, look up, list, update and delete the current user's
 * speech-recognition correction rules, each pairing a spoken text with a target text. Each method
 * works the same way. It checks its inputs and packs them into a GetwayRequest. It posts that
 * request as a JSON body to a GetwayConstants.Api URL. It names the class the response should be
 * parsed into, plus an HttpCallback from this package that adapts the result to the caller's
 * callback interface. Every method except delete first reads the account id from RKAccountManager,
 * and no state is kept between calls.
 */
package com.qualerix.mobile.lib.xbase.home;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.home.RuleListResponse;
import com.qualerix.mobile.lib.entity.bean.home.RuleResponse;
import com.qualerix.mobile.lib.entity.bean.home.RuleStringResponse;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorListCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorManageCallback;

/**
 * 语音识别错误校正接口
 */
public final class AsrErrorApi {


    /**
     * 新建一条纠错规则
     *
     * @param originText 语音文本
     * @param targetText 业务文本
     * @param callback   结果回调
     */
    private static void createAsrError(String originText, String targetText,
                                      IGetAsrErrorCallback callback) {

        //得到UserId
        String userId = RKAccountManager.getInstance().getUserId();
        // When the account id is missing, nothing is sent and the caller's callback is never
        // invoked, so a caller waiting for an answer gets none; the two text checks below return
        // silently in the same way.
        if (TextUtils.isEmpty(userId)) {
            Logger.e("createAsrError accountId is empty do nothing");
            return;
        }

        //判断语音文本是否为空
        if (TextUtils.isEmpty(originText)) {
            Logger.e("createAsrError originText is empty do nothing");
            return;
        }

        //判断业务文本是否为空
        if (TextUtils.isEmpty(targetText)) {
            Logger.e("createAsrError targetText is empty do nothing");
            return;
        }

        //构造网关请求对象
        GetwayRequest request = GetwayRequest.newBuilder()
                .addParam("accountId", userId)
                .addParam("originText", originText)
                .addParam("targetText", targetText)
                .build();

        // The cast to BodyRequest is what gives access to setJson. The reply is parsed as
        // RuleResponse and handed to CreateAsrErrorCallback, which treats a success without a rule
        // as a failure.
        String json = request.toJson();
        ((BodyRequest)HttpClient.newRequest().url(GetwayConstants.Api.CREATE_ASR_ERROR))
                .setJson(json)
                .build()
                .newCall()
                .enqueue(RuleResponse.class, new CreateAsrErrorCallback(callback));

    }


    /**
     *
     * 查询某条过往播放的纠正文本
     * @param originText 语音文本
     * @param callback 结果回调
     */
    private static void findAsrError(String originText, IGetAsrErrorCallback callback) {

        //得到UserId
        String userId = RKAccountManager.getInstance().getUserId();
        // A missing account id or an empty originText returns before any request, and the callback
        // is not called.
        if (TextUtils.isEmpty(userId)) {
            Logger.e("findAsrError accountId is empty do nothing");
            return;
        }

        //判断语音文本是否为空
        if (TextUtils.isEmpty(originText)) {
            Logger.e("findAsrError originText is empty do nothing");
            return;
        }

        //构造网关请求对象
        GetwayRequest request = GetwayRequest.newBuilder()
                .addParam("accountId", userId)
                .addParam("originText", originText)
                .build();

        // FindAsrErrorCallback reports a missing rule as a success carrying a freshly constructed
        // AsrErrorCorrectBean, so callers must inspect the bean rather than wait for the failure
        // path.
        String json = request.toJson();
        ((BodyRequest) HttpClient.newRequest().url(GetwayConstants.Api.FIND_ASR_ERROR))
                .setJson(json)
                .build()
                .newCall()
                .enqueue(RuleResponse.class, new FindAsrErrorCallback(callback));

    }



    /**
     * 查询用户错误校正列表
     *
     * @param page 页数
     * @param size 数量
     * @param callback 结果回调
     */
    private static void getAsrErrorList(int page, int size, IGetAsrErrorListCallback callback) {

        // Only the account id is checked; page and size go into the request exactly as given, so
        // zero or negative values reach the gateway unchanged.
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.e("getAsrErrorList accountId is empty do nothing");
            return;
        }

        GetwayRequest request = GetwayRequest.newBuilder()
                .addParam("accountId", userId)
                .addParam("page", page)
                .addParam("size", size)
                .build();

        // AsrErrorListCallback passes the parsed RuleListResponse's rules straight to the caller
        // without checking them.
        String json = request.toJson();
        ((BodyRequest) HttpClient.newRequest().url(GetwayConstants.Api.LIST_ASR_ERROR))
                .setJson(json)
                .build()
                .newCall()
                .enqueue(RuleListResponse.class, new AsrErrorListCallback(callback));

    }


    /**
     *
     * 修改一条纠正规则
     * @param ruleId 规则ID
     * @param originText 语音文本
     * @param targetText 业务文本
     * @param callback 结果回调
     */
    private static void updateAsrError(long ruleId, String originText, String targetText,
                                      IGetAsrErrorManageCallback callback) {
        //得到UserId
        String userId = RKAccountManager.getInstance().getUserId();
        // This method applies the same three early returns as create; ruleId is added to the
        // request without any check.
        if (TextUtils.isEmpty(userId)) {
            Logger.e("updateAsrError accountId is empty do nothing");
            return;
        }

        //判断语音文本是否为空
        if (TextUtils.isEmpty(originText)) {
            Logger.e("updateAsrError originText is empty do nothing");
            return;
        }

        //判断业务文本是否为空
        if (TextUtils.isEmpty(targetText)) {
            Logger.e("updateAsrError targetText is empty do nothing");
            return;
        }

        //构造网关请求对象
        GetwayRequest request = GetwayRequest.newBuilder()
                .addParam("ruleId", ruleId)
                .addParam("accountId", userId)
                .addParam("originText", originText)
                .addParam("targetText", targetText)
                .build();

        // The reply is parsed as RuleStringResponse, but UpdateAsrErrorCallback never reads the
        // parsed object and only signals success or the error.
        String json = request.toJson();
        ((BodyRequest) HttpClient.newRequest().url(GetwayConstants.Api.UPDATE_ASR_ERROR))
                .setJson(json)
                .build()
                .newCall()
                .enqueue(RuleStringResponse.class, new UpdateAsrErrorCallback(callback));

    }


    /**
     * 删除已存在的一条纠正规则
     *
     * @param ruleId 规则ID
     * @param callback 结果回调
     */
    private static void deleteAsrError(long ruleId, IGetAsrErrorManageCallback callback) {

        //构造请求对象
        GetwayRequest request = GetwayRequest.newBuilder()
                .addParam("ruleId", ruleId)
                .build();

        // Only ruleId goes into the body, and no account or input check runs first, so every call
        // is sent. The outcome arrives through the same manage interface that update uses.
        String json = request.toJson();
        ((BodyRequest) HttpClient.newRequest().url(GetwayConstants.Api.DELETE_ASR_ERROR))
                .setJson(json)
                .build()
                .newCall()
                .enqueue(RuleStringResponse.class, new DeleteAsrErrorCallback(callback));
    }


}
