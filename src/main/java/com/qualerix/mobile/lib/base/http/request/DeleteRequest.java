/*
 * Sends a DELETE whose body is built by BodyRequest's form, JSON or bytes logic.
 */
package com.qualerix.mobile.lib.base.http.request;

import okhttp3.Request;

/**
 * Delete的请求,自动创建了RequestBody
 */
public final class DeleteRequest extends BodyRequest<DeleteRequest> {

    public DeleteRequest() {
        method = "DELETE";
    }

    @Override
    protected final Request createRequest() {
        return requestBuilder.delete(super.createBody()).build();
    }
}
