/*
 * Turns robot service responses into RobotResponse objects and hands their payload to an
 * HttpCallback. The HTTP layer calls parse to build a RobotResponse from the body, then convert to
 * log it, then deliver to send it to success or failure. getParamKeys supplies the robot host, and
 * the other parameter getters return null. No state is kept between calls.
 */
package com.qualerix.mobile.lib.xbase.robot.response;

import android.net.Uri;

import com.google.gson.internal.$Gson$Types;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.robot.RobotResponse;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class RobotResponseHandler extends ResponseParser {

    private static final String DATA_KEY = "data";

    public RobotResponseHandler() {
    }

    @Override
    public final List<String> getParamKeys() {
         List<String> paramsKeys = new ArrayList<>();
         // The returned config is not kept, and the URL on the next line is read through the
         // static EnvConfig getter.
         ConfigAccess.getEnvConfig();
         // Only the host part of the robot URL goes into the list, so the scheme, port and path
         // are dropped; the list always has exactly one entry.
         paramsKeys.add(Uri.parse(EnvConfig.getRobotUrl()).getHost());
        return paramsKeys;
    }

    @Override
    public final HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        return null;
    }

    @Override
    public final HashMap<String, String> getFiles() {
        return null;
    }

    @Override
    public final Object parse(HttpRequest request, ResponseBody body) throws IOException {
        // ResponseBody.string reads the whole body, so the body cannot be read a second time after
        // this.
        String json = body.string();
        Logger.d("RequestTag[" + request.getMethod() + "] - Success: ", json);

        // With a "data" array, or none, the payload type is wrapped as List<T>; with any other
        // "data" value, T is used as declared. RobotResponse's data field takes that type.
        boolean hasData = JsonUtils.hasField(json, DATA_KEY);
        // When hasField finds no data key, the declared response type is wrapped as a List of that
        // type. When it finds one, the declared type is passed unchanged.
        RobotResponse response = !hasData
                ? JsonUtils.fromJson(json, RobotResponse.class,
                $Gson$Types.newParameterizedTypeWithOwner(null, List.class, request.getResponseType()))
                : JsonUtils.fromJson(json, RobotResponse.class, request.getResponseType());
        return response;

    }

    @Override
    public final Object convert(HttpRequest request, Object data) throws IOException {
        // This step only logs: the same object is returned as it came in, and a value that is not
        // a RobotResponse fails this cast with a ClassCastException.
        RobotResponse response = (RobotResponse) data;
        Logger.d("RequestTag[" + request.getMethod() + "] - Data: ", null != response ? response.toString() : "The data is empty.");
        return response;
    }


    @Override
    public final void deliver(HttpRequest request, Object data, HttpCallback callback) throws IOException {
        RobotResponse response = (RobotResponse) data;
        // Failures get the code "-1" when the response or its data is missing, and the server
        // status code as a string otherwise. Success passes only the data field, not the whole
        // RobotResponse.
        if (response == null) {
            callback.onFailed("-1", "response is empty");
        } else {
            Logger.d("RequestTag[" + request.getMethod() + "] - Data: ", response.toString());
            if (response.isSuccess()) {
                Object responseData = response.getData();
                if (responseData == null) {
                    callback.onFailed("-1", "data is empty");
                } else {
                    callback.onSucceed(responseData);
                }
            } else {
                callback.onFailed(String.valueOf(response.getStatusCode()), response.getErrorMessage());
            }
        }

    }
}
