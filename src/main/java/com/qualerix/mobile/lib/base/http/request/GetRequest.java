/*
 * Builds a GET request with no body from the state held in the shared requestBuilder.
 */
package com.qualerix.mobile.lib.base.http.request;

import okhttp3.Request;

/**
 * Get请求
 */
public final class GetRequest extends BaseRequest<GetRequest> implements RequestBuilder {

    public GetRequest() {
        method = "GET";
    }

    @Override
    protected final Request createRequest() {
        return requestBuilder.get().build();
    }

}
