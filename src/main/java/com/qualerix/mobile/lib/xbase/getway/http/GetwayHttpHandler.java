/*
 * Connects gateway calls to the shared HTTP layer by overriding the ResponseParser hooks. Each
 * getHeaders call signs again with the current time. parse turns the raw body into the request's
 * declared response type. deliver sends a null result to onFailed and anything else to onSucceed.
 * convert passes the parsed object through unchanged.
 */
package com.qualerix.mobile.lib.xbase.getway.http;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Handles gateway responses: adds the Authorization header and parses JSON bodies.
 */
public final class GetwayHttpHandler extends ResponseParser<Object> {

    @Override
    public List<String> getParamKeys() {
        List<String> list = new ArrayList<>();
        ConfigAccess.getInstance();
        // Holds one entry, the host of the gateway URL; Uri.getHost returns null when the URL has
        // no authority part.
        list.add(Uri.parse(EnvConfig.getGatewayUrl()).getHost());
        return list;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> heads = new HashMap<>();
        // A new map and a fresh signature are made on every call, so headers are never reused
        // across requests.
        heads.put(GetwayConstants.KEY.AUTHORIZATION_HEADER_KEY, GetwayRequest.auth());
        return heads;
    }

    @Override
    public HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public HashMap<String, String> getFiles() {
        return null;
    }

    @Override
    public Object parse(HttpRequest request, ResponseBody body) throws IOException {
        // ResponseBody.string reads the whole body into memory and can be consumed only once.
        String result = body.string();
        Logger.d("RequestTag[" + request.getMethod() + "] - Success: ", result);
        return JsonUtils.fromJson(result, request.getResponseType());
    }

    @Override
    public final <D> void deliver(HttpRequest request, Object response, HttpCallback<D> callback) throws IOException {
        if (response == null) {
            callback.onFailed("-1", "response is empty");
        } else {
            // The cast is unchecked because of erasure, so a value of the wrong type fails only
            // where the callback uses it.
            callback.onSucceed((D)response);
        }
    }

    @Override
    public Object convert(HttpRequest request, Object response) throws IOException {
        return response;
    }
}
