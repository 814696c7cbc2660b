/*
 * Sends a PUT whose body is built by BodyRequest from params, a JSON string or raw bytes.
 */
package com.qualerix.mobile.lib.base.http.request;

import okhttp3.Request;

/**
 * Put请求,自动创建了RequestBody
 */
public final class PutRequest extends BodyRequest<PutRequest> {

    public PutRequest() {
        method = "PUT";
    }

    @Override
    protected final Request createRequest() {
        return requestBuilder.put(super.createBody()).build();
    }
}
