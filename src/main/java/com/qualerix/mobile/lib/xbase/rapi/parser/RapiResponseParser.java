/*
 * Turns a raw HTTP body into an RKRapiResponse and routes it to a callback according to its
 * business status. parse reads the body bytes through readResponse, and convert passes the object
 * on unchanged. deliver reports a null response, or one whose isSuccess is false, as a failure,
 * and anything else as success. getParamKeys derives a single key from the host of the configured
 * rapi URL, while the header, param and file getters all return null.
 */
package com.qualerix.mobile.lib.xbase.rapi.parser;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class RapiResponseParser extends ResponseParser<RKRapiResponse> {
    /**
     * Identity step: the object built by readResponse is handed back as is, including null.
     */
    @Override
    public final RKRapiResponse convert(HttpRequest request, RKRapiResponse rKRapiResponse) throws IOException {
        return rKRapiResponse;
    }

    @Override
    public final void deliver(HttpRequest httpRequest, RKRapiResponse response, HttpCallback callback) throws IOException {
        // 判定返回值是否为空
        if (response == null) {
            Logger.e("RequestTag[" + httpRequest.getMethod() + "] - The rapi response is empty.");
            // Fixed code and message strings let callers tell a missing body apart from a
            // server-reported error, whose own code and message are passed on below.
            callback.onFailed("rapi_response_empty", "RESPONSE_INVALID");
            return;
        }
        // 判定业务状态码是否成功
        if (!response.isSuccess()) {
            Logger.e(String.format("RequestTag[" + httpRequest.getMethod() + "] - The Rapi asyncRequest is failed. ErrorCode:%1$s ; ErrorMsg:%2$s", response.getErrorCode(), response.getErrorMsg()));
            // String.valueOf turns the error code into text, so for example a code of 1001 reaches
            // onFailed as "1001".
            callback.onFailed(String.valueOf(response.getErrorCode()), response.getErrorMsg());
            return;
        }
        callback.onSucceed(response);
    }

    @Override
    public final List<String> getParamKeys() {
        List<String> keys = new ArrayList<>();
        // Only one key is produced: the host part of the rapi URL. The scheme, path and query are
        // dropped, and a string that Uri.parse cannot read a host from gives a null host, which is
        // added as is.
        keys.add(Uri.parse(ConfigAccess.getServerConfig().getRapiUrl()).getHost());
        return keys;
    }

    /**
     * This parser supplies no headers, params or files of its own, and each of these three getters
     * returns null rather than an empty map.
     */
    @Override
    public final HashMap<String, String> getHeaders() {
        return null;
    }

    @Override
    public final HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public final HashMap<String, String> getFiles() {
        return null;
    }

    /**
     * readResponse may return null, and deliver reports a null response as rapi_response_empty.
     */
    @Override
    public final RKRapiResponse parse(final HttpRequest httpRequest, final ResponseBody responseBody) throws IOException {
        return RapiResponseParser.readResponse(httpRequest, responseBody);
    }

    private static RKRapiResponse unwrapResponse(RKRapiResponse rapiResponse) throws IOException {
        return rapiResponse;
    }

    private static RKRapiResponse readResponse(HttpRequest httpRequest, ResponseBody responseBody) throws IOException {
        // OkHttp's bytes() reads the whole body into memory and closes it, so the body cannot be
        // read a second time.
        byte[] bytes = responseBody.bytes();
        // A null array is logged and yields null rather than an exception; an empty array is not
        // caught here and goes on to newInstance.
        if (bytes == null) {
            Logger.e("RequestTag[" + httpRequest.getMethod() + "] - The rapi response is empty.");
            return null;
        }
        return RKRapiResponse.newInstance(bytes);
    }

    /**
     * Same branching as deliver, with an unchecked cast of the response to the callback's
     * type D.
     */
    private static <D> void notifyCallback(HttpRequest httpRequest, RKRapiResponse response, HttpCallback<D> callback) throws IOException {
        if (response == null) {
            Logger.e("RequestTag[" + httpRequest.getMethod() + "] - The rapi response is empty.");
            callback.onFailed("rapi_response_empty", "RESPONSE_INVALID");
        } else if (!response.isSuccess()) {
            Logger.e(String.format("RequestTag[" + httpRequest.getMethod() + "] - The Rapi asyncRequest is failed. ErrorCode:%1$s ; ErrorMsg:%2$s", response.getErrorCode(), response.getErrorMsg()));
            callback.onFailed(String.valueOf(response.getErrorCode()), response.getErrorMsg());
        } else {
            // Because of erasure, this cast does nothing at run time; a mismatch with D only shows
            // where the callback's code uses the value as D.
            callback.onSucceed((D) response);
        }
    }
}
