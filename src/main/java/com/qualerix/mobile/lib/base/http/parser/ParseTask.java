/*
 * Runnable that, when run, passes an already parsed response to its parser's deliver method.
 * ResponseParser.handleResponse posts it to ThreadDispatcher, so delivery happens there instead of
 * on the parsing thread.
 */
package com.qualerix.mobile.lib.base.http.parser;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;

import java.io.IOException;

/**
 * 解析任务
 */
final class ParseTask implements Runnable {
    final HttpRequest request;              // 请求体
    final Object data;                      // 响应对象(用于回调)
    final HttpCallback callback;            // 回调接口
    /**
     * The parser that produced data and whose deliver is called in run.
     */
    final ResponseParser parser;

    ParseTask(ResponseParser parser, HttpRequest request, Object data, HttpCallback callback) {
        this.parser = parser;
        this.request = request;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // An IOException from deliver is printed and reported to the callback as "-1".
            parser.deliver(request, data, callback);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailed("-1", e.getMessage());
        }
    }
}
