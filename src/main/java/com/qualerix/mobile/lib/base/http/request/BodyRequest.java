/*
 * Builds the body of POST-style requests from one of three sources chosen by the bodyType string:
 * the parameter map sent as a URL-encoded form, a JSON string (or the map turned into JSON), or
 * raw bytes sent as octet-stream. The fluent setters return the subclass type T, and createRequest
 * later calls createBody, which reads whatever state is present at that moment. setJson and
 * setBytes also switch bodyType, so the last of setJson, setBytes and setBodyType decides the
 * encoding, and any other stored data is ignored, not cleared.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MapUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 含有Body的Request
 */
public class BodyRequest<T extends BodyRequest> extends BaseRequest<T> {

    private static final String OCTET_STREAM_TYPE = "application/octet-stream";
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private String json;
    private byte[] bytes;
    /**
     * Created lazily by addParam and stays null if no parameter is ever added, which both form and
     * JSON building treat as no data.
     */
    private HashMap<String, Object> params;
    /**
     * Defaults to "form", and any value other than "json" or "octet" also gives a form body.
     */
    private String bodyType = "form";

    /**
     * 构造方法
     */
    public BodyRequest() {
        method = "POST";
    }

    @Override
    protected Request createRequest() {
        // The body is built when the Request is created, so parameters or JSON set after that are
        // not part of it.
        return requestBuilder.post(createBody()).build();
    }

    /**
     * 创建Body
     */
    protected final RequestBody createBody() {
        // Matching is exact and case-sensitive, so setBodyType("JSON") falls to the default branch
        // and sends a form body.
        switch (bodyType) {
            case "form":
                return createFormBody();
            case "json":
                return createJsonBody();
            case "octet":
                return createProtoBody();
            default:
                return createFormBody();
        }
    }

    /**
     * 添加参数
     * @param key 参数名
     * @param value 参数值
     * @return BodyRequest
     */
    public final T addParam(String key, Object value) {
        if (null == params) {
            params = new HashMap<>();
        }
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return (T) this;
    }

    /**
     * 添加多个参数
     * @return BodyRequest
     */
    public final T addParams() {
        // bodys is always empty here, so the size check below logs and returns before anything is
        // merged.
        if (null == params) {
            params = new HashMap<>();
        }
        HashMap<String, Object> bodys = new HashMap<>();
        if (bodys.size() <= 0) {
            Logger.w("bodys is empty do nothing");
            return (T) this;
        }
        params.putAll(bodys);
        return (T) this;
    }

    /**
     * 设置Bytes
     * @param bytes bytes数据
     * @return BodyRequest
     */
    public final T setBytes(@NonNull byte[] bytes) {
        this.bytes = bytes;
        this.bodyType = "octet";
        return (T) this;
    }

    /**
     * 设置Json
     * @param json json字符串
     * @return BodyRequest
     */
    public final T setJson(@NonNull String json) {
        this.json = json;
        this.bodyType = "json";
        return (T) this;
    }

    /**
     * 制定Body的内容类型
     * @param type 默认Form, 可选择Json或Octet
     * @return BodyRequest
     */
    public final T setBodyType(@NonNull String type) {
        this.bodyType = type;
        return (T) this;
    }

    /**
     * 创建bytes body
     * @return RequestBody
     */
    private RequestBody createProtoBody() {
        Logger.d("This request[" + requestUrl + "] is ProtoBuf request.");
        if (null != bytes) {
            Logger.d("Body bytes: " + Arrays.toString(bytes));
            return RequestBody.create(MediaType.parse(OCTET_STREAM_TYPE),
                bytes);
        } else {
            // With no bytes set, a one-element array is sent, so the body length is 1 rather than
            // 0.
            return RequestBody.create(MediaType.parse(OCTET_STREAM_TYPE), new byte[1]);
        }
    }

    /**
     * 创建Json请求body
     * @return RequestBody
     */
    private RequestBody createJsonBody() {
        Logger.d("This request[" + requestUrl + "] is Json request");
        String jsonBody = "";
        // An explicit JSON string wins over params; if both are empty, the body is an empty string
        // that is still labelled as JSON.
        if (!TextUtils.isEmpty(json)) {
            jsonBody = json;
        } else if (MapUtils.isNotEmpty(params)) {
            jsonBody = JsonUtils.toJson(params);
        }
        Logger.d("Body Json: " + json);
        return RequestBody.create(MediaType.parse(JSON_TYPE), jsonBody);
    }

    /**
     * 创建表单请求
     * @return RequestBody
     */
    private RequestBody createFormBody() {
        Logger.d("This request[" + requestUrl + "] is form request.");
        FormBody.Builder builder = new FormBody.Builder();
        if (null != params && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (final String key : keys) {
                // String.valueOf turns a null value into the text "null" and other objects into
                // their toString. Field order follows HashMap iteration, so it need not match
                // insertion order.
                String value = String.valueOf(params.get(key));
                builder.add(key, value);
                Logger.d("Append the Body Key: " + key + " ;Value: " + value);
            }
        }
        return builder.build();
    }
}
