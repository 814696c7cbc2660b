/*
 * Sends RAPI requests asynchronously as protobuf over HTTP POST, through a lazily created
 * singleton. doAsyncRequest checks its inputs, stamps the current access token into the request,
 * builds the bytes and enqueues a POST to ServerConfig's RAPI URL with a fresh UUID tag. Results
 * come back through RapiHttpCallback. That callback may refresh the token and call doAsyncRequest
 * again with canRefresh false, which limits each request to one refresh.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.protobuf.RapiReqPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

/**
 * RAPI请求
 */
public class RapiManager {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile RapiManager instance;


    private RapiManager() {

    }

    /**
     * 获取RAPI请求管理实例
     */
    public static RapiManager getInstance() {
        if (instance == null) {
            synchronized (RapiManager.class) {
                if (instance == null) {
                    instance = new RapiManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发送异步RAPI请求
     */
    public final void sendRequest(final RKRapiRequest request, final RKRapiResponseCallback callback) {
        // The public entry point starts with canRefresh true, which allows one session refresh.
        doAsyncRequest(request, true, callback);
    }

    final void doAsyncRequest(RKRapiRequest request, boolean canRefresh, RKRapiResponseCallback callback) {
        Logger.d("do async rapi request");
        // A null callback or null request only logs and returns, so no one is notified.
        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }
        if (request == null) {
            Logger.e("given request is null");
            return;
        }

        // The token is read at every send, so a retry after a refresh picks up the new token.
        String accessToken = RKAccountManager.getInstance().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            Logger.e("CURRENT TOKEN IS INVALID");
            callback.onFailed(RapiConstant.ErrorCode.RAPI_TOKEN_EMPTY, "SESSION_INVALID");
            return;
        }

        // Must come before buildPb, which copies the session id into the built message. buildPb
        // also writes a new timestamp.
        request.setSessionId(accessToken);
        RapiReqPBWrap.RapiReqPB pb = request.buildPb();
        byte[] requestData = (pb != null) ? pb.toByteArray() : null;

        // Catches the case where buildPb returned null because required fields were missing.
        if (requestData == null) {
            Logger.e("request data is null");
            callback.onFailed(RapiConstant.ErrorCode.RAPI_REQUEST_INVALID, "REQUEST_INVALID");
            return;
        }

        // A random id tags the HTTP call and ties this log line to it.
        String requestId = UUIDUtils.generateUUID();
        Logger.d("The async request[" + requestId + "] for API: " + request.getApiName() + ", VERSION: " + request.getApiVersion());
        BodyRequest bodyRequest = HttpClient.post();
        ConfigAccess.getInstance();
        ((BodyRequest) bodyRequest.url(ServerConfig.getRapiUrl()))
                .body(requestData)
                .tag(requestId)
                .build()
                .newCall()
                .enqueue(new RapiHttpCallback(this, callback, canRefresh, request));

    }

    private void refreshSessionAndRetry(final RKRapiRequest request, final RKRapiResponseCallback callback) {
        RKAccountManager.getInstance().refreshToken(new SessionRefreshCallback(this, callback, request));
    }
}
