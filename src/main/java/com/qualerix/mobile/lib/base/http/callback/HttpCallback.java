package com.qualerix.mobile.lib.base.http.callback;

/**
 * The result of a request: its parsed data, or a failure code (an HTTP status, or "-1" when no
 * response came) and message.
 */
public interface HttpCallback<T> {

    void onSucceed(T data);

    void onFailed(String errorCode, String errorMsg);
}
