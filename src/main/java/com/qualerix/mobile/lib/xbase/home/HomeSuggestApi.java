/*
 * Requests the home screen's suggested utterances from the gateway and delivers them through
 * IGetHomeSuggestCallback, by way of HomeSuggestCallback.
 */
package com.qualerix.mobile.lib.xbase.home;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.home.SuggestResponse;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.home.callback.IGetHomeSuggestCallback;

/**
 * 提供新交互中主页建议语料的功能。
 */
public final class HomeSuggestApi {

    private static final String TOKEN = "token";

    /**
     * 获取网关推荐的建议语料
     * @param callback 处理回调结果的callback，详情查看{@link IGetHomeSuggestCallback}
     */
    public static void fetchHomeSuggest(IGetHomeSuggestCallback callback) {
        // The account id serves only as a guard. When it is empty, the method logs and returns
        // without calling the callback.
        String accountId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(accountId)) {
            Logger.e("getHomeSuggestData accountId is empty do nothing");
            return;
        }
        // The builder gets no parameters, so the body is whatever an empty GetwayRequest
        // serializes to. The reply is parsed as SuggestResponse.
        GetwayRequest request = GetwayRequest.newBuilder().build();
        String json = request.toJson();
        ((BodyRequest)HttpClient.newRequest().url(GetwayConstants.Api.HOME_SUGGEST))
                .setJson(json)
                .build()
                .newCall()
                .enqueue(SuggestResponse.class, new HomeSuggestCallback(callback));
    }

}
