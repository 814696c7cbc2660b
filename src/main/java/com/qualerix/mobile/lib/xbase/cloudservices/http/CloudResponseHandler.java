/*
 * Turns a cloud HTTP response into a CloudResponse and hands its payload to a callback. parse
 * reads the body as JSON using the request's response type, convert logs the result, and deliver
 * decides the outcome. A null response or null data fails with code "-1", and a failed status
 * forwards the server's code and message. Successful data is passed on after remote-channel beans
 * get their sender and receiver set. convert and deliver cast their input to CloudResponse, so
 * they expect the object parse produced.
 */
package com.qualerix.mobile.lib.xbase.cloudservices.http;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudResponse;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class CloudResponseHandler extends ResponseParser {

    private String extraHost;

    /**
     * extraHost is stored unchecked and is returned as the third key by getParamKeys.
     */
    public CloudResponseHandler(String extraHost) {
        this.extraHost = extraHost;
    }

    /**
     * No parameters, files or headers are supplied here; these three overrides return null, not
     * empty maps.
     */
    @Override
    public final HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public final HashMap<String, String> getFiles() {
        return null;
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        return null;
    }

    /**
     * Builds a new list of three hosts on each call: the hosts of the configured home-suggest and
     * CAS URLs, then extraHost. Uri.getHost yields null for a URL without a host, and that null
     * goes into the list.
     */
    @Override
    public final List<String> getParamKeys() {
        List<String> keys = new ArrayList<String>();
        keys.add(Uri.parse(ConfigAccess.getEnvConfig().getHomeSuggestDataUrl()).getHost());
        keys.add(Uri.parse(ConfigAccess.getEnvConfig().getCasUrl()).getHost());
        keys.add(this.extraHost);
        return keys;
    }

    @Override
    public final Object parse(HttpRequest request, ResponseBody body) throws IOException {
        // body.string() reads the whole body, and an OkHttp body can be read only once, so the
        // logging uses this copy.
        final String result = body.string();
        Logger.d("RequestTag[" + request.getMethod() + "] - Success: ", result);
        return JsonUtils.fromJson(result, CloudResponse.class, request.getResponseType());
    }

    private static CloudResponse parseCloudBody(HttpRequest request, ResponseBody body) throws IOException {
        final String result = body.string();
        Logger.d("RequestTag[" + request.getMethod() + "] - Success: ", result);
        return JsonUtils.fromJson(result, CloudResponse.class, request.getResponseType());
    }

    @Override
    public final Object convert(HttpRequest request, Object response) throws IOException {
        CloudResponse cloudResponse = (CloudResponse) response;
        logData(request, cloudResponse);
        return cloudResponse;
    }

    /**
     * Logs the response, or a placeholder when it is null, and returns it unchanged.
     */
    private static CloudResponse logData(HttpRequest request, CloudResponse response) throws IOException {
        if (null != response) {
            Logger.d("RequestTag[" + request.getMethod() + "] - Data: ", response.toString());
        } else {
            Logger.d("RequestTag[" + request.getMethod() + "] - Data: ", "The data is empty.");
        }
        return response;
    }

    @Override
    public final void deliver(HttpRequest request, Object response, HttpCallback callback)
            throws IOException {
        dispatchCallback(request, (CloudResponse) response, callback);
    }

    private static <D> void dispatchCallback(HttpRequest request, CloudResponse response, HttpCallback<D> callback)
            throws IOException {
        if (null == response) {
            callback.onFailed("-1", "response is empty");
            return;
        }

        Logger.d("RequestTag[" + request.getMethod() + "] - Data: ", response.toString());
        // A successful status with null data still reports failure, so onSucceed never receives
        // null.
        if (response.isSuccess()) {
            Object data = response.getData();
            if (data == null) {
                callback.onFailed("-1", "data is empty");
                return;
            }

            // 这里除了将数据交付给后续业务代码,还会追加一些特殊处理
            if (data instanceof RCBaseBean) { // 远程通道设置一下消息的发送来源和目标
                ((RCBaseBean) data).setFrom(response.getDeviceId());
                ((RCBaseBean) data).setTo(response.getMasterId());
            }

            // The cast to D is unchecked because of erasure, so a payload of the wrong type fails
            // only where the callback uses it.
            callback.onSucceed((D) data);
        } else {
            callback.onFailed(response.getStatusCode(), response.getErrorMessage());
        }
    }

}
