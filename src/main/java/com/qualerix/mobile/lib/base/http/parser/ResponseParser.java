/*
 * Base class for turning an OkHttp response body into a value of type T and handing it to an
 * HttpCallback. Subclasses implement parse, convert and deliver, plus accessors for parameter
 * keys, headers, params and files. parseBody is the synchronous path: parse, then convert, then
 * return the value. handleResponse is the callback path: parse only, then deliver either inline
 * or, when request.isEnabled() is true, through a ParseTask posted to ThreadDispatcher. Both paths
 * close the body themselves.
 */
package com.qualerix.mobile.lib.base.http.parser;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.thread.ThreadDispatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 将响应数据进行解析
 *
 * @param <T> 解析后的数据类型
 */

public abstract class ResponseParser<T> {

    /**
     * 解析获得数据
     *
     * @param request   请求体
     * @param body      响应体
     * @return          响应数据
     * @throws IOException
     */
    public abstract T parse(HttpRequest request, ResponseBody body) throws IOException;

    /**
     * 进一步数据处理及关联
     *
     * @param request   请求体
     * @param data      响应数据
     * @return          关联后响应数据
     * @throws IOException
     */
    public abstract T convert(HttpRequest request, T data) throws IOException;

    /**
     * 分发响应数据
     */
    public abstract <D> void deliver(HttpRequest request, T data, HttpCallback<D> httpCallback) throws IOException;

    public abstract List<String> getParamKeys();

    public abstract HashMap<String, String> getHeaders();

    public abstract HashMap<String, String> getParams();

    public abstract HashMap<String, String> getFiles();

    /**
     * Forwards a follow-up request to the shared HttpClient instance.
     */
    private static <D> void dispatch(HttpRequest request, String url, String method, HttpCallback<D> httpCallback) {
        HttpClient.getInstance().sendRequest(request, url, method, httpCallback);
    }

    public final T parseBody(HttpRequest request, ResponseBody body) {
        T data = null;
        // If parse throws, null is returned; if convert throws, the unconverted parse result is
        // returned, because data already holds it.
        try {
            data = parse(request, body);
            data = convert(request, data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (body != null) {
                body.close();
            }
        }

        return data;
    }

    /**
     * 对响应数据调取对应方法进行解析
     */
    public final <D> void handleResponse(HttpRequest request, ResponseBody body, HttpCallback<D> httpCallback) {
        try {
            // convert is not applied on this path.
            T t = parse(request, body);

            // The body is closed in the finally block as soon as this method returns, possibly
            // before a posted ParseTask runs, so parse must fully read whatever deliver needs.
            if (request.isEnabled()) {
                ParseTask parseTask = new ParseTask(this, request, t, httpCallback);
                ThreadDispatcher.getInstance().post(parseTask);
            } else {
                try {
                    deliver(request, t, httpCallback);
                } catch (IOException e) {
                    e.printStackTrace();
                    httpCallback.onFailed("-1", e.getMessage());
                }
            }
        } catch (IOException e) {
            // A parse failure is printed and reported to the callback as "-1".
            e.printStackTrace();
            httpCallback.onFailed("-1", e.getMessage());
        } finally {
            if (body != null) {
                body.close();
            }
        }

    }
}
