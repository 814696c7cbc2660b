/*
 * Wraps a configured request builder together with the OkHttp Call made from it and an optional
 * response Type, and hands itself to the HttpClient singleton to run. The enqueue and
 * callback-taking execute overloads are asynchronous, while execute(Type) runs through
 * HttpClient.execute and returns its result directly. The Call is created once, in the
 * constructor, so later changes to the builder do not reach it. The getters, by contrast, read the
 * builder's fields live.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;

/**
 * 对BaseRequest进行包装
 */
public class HttpRequest {

    protected BaseRequest request;
    private Call call;
    /**
     * Null until enqueue(Type, ...), asBytes or execute(Type) sets it.
     */
    private Type responseType;

    /**
     * Base类，可执行网络请求
     * @param request 构造好Request或者body的Builder对象
     */
    public HttpRequest(@NonNull BaseRequest request) {
        this.request = request;
        // createRequest runs here, so the builder must be fully configured before this object is
        // constructed.
        this.call = HttpClient.getInstance().getOkHttpClient().newCall(this.request.createRequest());
    }

    private BaseRequest getRequest() {
        return request;
    }

    /**
     * 获取请求标识
     * @return tag
     */
    public final String getTag() {
        return request.tag;
    }

    /**
     * 获取响应类型
     * @return Type
     */
    public final Type getResponseType() {
        return responseType;
    }

    private HashMap<String, String> getHeaders() {
        return request.headers;
    }

    private HashMap<String, String> getQueryParams() {
        return request.queryParams;
    }

    public final String getMethod() {
        return request.method;
    }

    /**
     * 获取请求地址
     * @return url
     */
    public final String getRequestUrl() {
        return request.requestUrl;
    }

    /**
     * 该请求是否有效
     * @return boolean
     */
    public final boolean isEnabled() {
        return request.enabled;
    }

    /**
     * 获取Builder
     * @return BaseRequest
     */
    public final BaseRequest getBuilder() {
        return request;
    }

    /**
     * 获取Call
     * @return Call
     */
    public final Call getCall() {
        return this.call;
    }

    /**
     * 异步请求,需指定返回参数类型
     * @param type 类型
     * @param callback 回调
     * @param <T> 范型
     */
    public final <T> void enqueue(Type type, HttpCallback<T> callback) {
        // Stored before handing off, so it is already set when HttpClient receives this request.
        responseType = type;
        HttpClient.getInstance().enqueue(this, callback);
    }

    /**
     * 异步请求,不指定返回参数类型
     * @param callback HttpCallback
     * @param <T> 范型
     */
    public final <T> void enqueue(HttpCallback<T> callback) {
        // responseType is left as it was, so after asBytes() it stays byte[].class, and otherwise
        // it may still be null.
        HttpClient.getInstance().enqueue(this, callback);
    }

    /**
     * Despite the name this is asynchronous; it only delegates to enqueue with the same arguments.
     */
    public final <T> void execute(Type type, HttpCallback<T> callback) {
        enqueue(type, callback);
    }

    public final <T> void execute(HttpCallback<T> callback) {
        enqueue(callback);
    }

    public final <T> void executeWithType(Type type, HttpCallback<T> callback) {
        enqueue(type, callback);
    }

    /**
     * Hands the callback the response body's bytes as they came.
     */
    public final HttpRequest asBytes() {
        responseType = byte[].class;
        return this;
    }

    /**
     * The request itself, for the callers' chains: prepare, newCall, async, call and execute.
     */
    public final HttpRequest execute() {
        return this;
    }

    public final HttpRequest prepare() {
        return this;
    }

    public final HttpRequest newCall() {
        return this;
    }

    public final HttpRequest async() {
        return this;
    }

    public final HttpRequest call() {
        return this;
    }

    /**
     * 执行同步请求,不需要传入参数类型
     */
    private <T> T executeSync() {
        return execute((Type) null);
    }

    /**
     * 带有超时时间的同步请求
     * @param timeout 超时时间
     * @param unit 时间单位
     * @param <T> 类型
     * @return 返回Object
     */
    private <T> T executeWithTimeout(long timeout, TimeUnit unit) {
        return runWithTimeout(timeout, unit);
    }

    public final <T> T execute(Type type) {
        // Overwrites any type set earlier, including one set by asBytes, and passing null clears
        // it, as SyncCall does.
        this.responseType = type;
        return HttpClient.getInstance().execute(this);
    }

    private <T> T runWithTimeout(long timeout, TimeUnit unit) {
        responseType = null;
        final FutureTask<T> task =
            (FutureTask<T>) TaskExecutor.getInstance().submit(new SyncCall(this));
        try {
            return task.get(timeout, unit);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
            Logger.e("This request is timeout.");
            return null;
        }
    }

    private void resetCall() {
        call = HttpClient.getInstance().getOkHttpClient().newCall(request.createRequest());
    }
}
