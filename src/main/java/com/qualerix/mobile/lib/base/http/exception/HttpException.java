/*
 * Unchecked exception that carries only a detail message.
 */
package com.qualerix.mobile.lib.base.http.exception;

public final class HttpException extends RuntimeException {
    public HttpException(String detailMessage) {
        super(detailMessage);
    }
}
