package com.qualerix.mobile.lib.base.http.request;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds a request: its address, query parameters, headers and tag; {@link #build()} makes the
 * {@link HttpRequest} that runs it. Body settings belong to {@link BodyRequest}; here they fail.
 *
 * @param <T> the builder type that each setter returns
 */
public abstract class BaseRequest<T extends BaseRequest> {

    protected String method;
    protected String tag;
    protected HashMap<String, String> headers = new HashMap<>();
    protected HashMap<String, String> queryParams = new HashMap<>();
    protected String requestUrl;
    /**
     * Whether the callbacks are posted to the main thread; else they run on the network thread.
     */
    protected boolean enabled;
    protected final Request.Builder requestBuilder = new Request.Builder();

    /**
     * Makes the okhttp request from {@link #requestBuilder}, which holds the address and headers.
     */
    protected abstract Request createRequest();

    public T url(@NonNull String url) {
        this.requestUrl = url;
        return (T) this;
    }

    public T setUrl(@NonNull String url) {
        return url(url);
    }

    public T addHeader(@NonNull String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    public T header(@NonNull String key, String value) {
        return addHeader(key, value);
    }

    /**
     * Adds a query parameter; a body request adds it to its body instead.
     */
    public T addParam(String key, Object value) {
        queryParams.put(key, String.valueOf(value));
        return (T) this;
    }

    public T param(String key, Object value) {
        return addParam(key, value);
    }

    public T setJson(@NonNull String json) {
        throw new UnsupportedOperationException(method + " has no body");
    }

    public T body(@NonNull String json) {
        return setJson(json);
    }

    public T jsonBody(@NonNull String json) {
        return setJson(json);
    }

    public T setBytes(@NonNull byte[] bytes) {
        throw new UnsupportedOperationException(method + " has no body");
    }

    public T body(@NonNull byte[] bytes) {
        return setBytes(bytes);
    }

    public T setBodyType(@NonNull String type) {
        throw new UnsupportedOperationException(method + " has no body");
    }

    public T bodyType(@NonNull String type) {
        return setBodyType(type);
    }

    /**
     * The cache description that the media cache interceptor reads from the request's tag.
     */
    public T setCacheJson(String cacheJson) {
        return tag(cacheJson);
    }

    public T cache(String cacheJson) {
        return setCacheJson(cacheJson);
    }

    /**
     * The request's tag, shown in the logs and handed to the interceptors.
     */
    public T tag(String tag) {
        this.tag = tag;
        return (T) this;
    }

    public T callbackOnMainThread() {
        this.enabled = true;
        return (T) this;
    }

    /**
     * Adds the common parameters that the response parser of this host asks for (its headers go on
     * every request to the host).
     */
    public T addCommonParams() {
        ResponseParser parser = HttpClient.getInstance().findParser(HttpUrl.get(requestUrl).host());
        Map<String, String> params = parser == null ? null : parser.getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return (T) this;
    }

    public T configure() {
        return addCommonParams();
    }

    public T withAuth() {
        return addCommonParams();
    }

    public T prepare() {
        return (T) this;
    }

    /**
     * Sets the address with the query parameters, the headers and the tag (the address when none
     * is set) on the builder, and makes the request.
     */
    public HttpRequest build() {
        HttpUrl.Builder url = HttpUrl.get(requestUrl).newBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        requestBuilder.url(url.build());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
        if (tag == null) {
            tag = requestUrl;
        }
        requestBuilder.tag(tag);
        return new HttpRequest(this);
    }

    public HttpRequest enqueue() {
        return build();
    }

    public HttpRequest execute() {
        return build();
    }
}
