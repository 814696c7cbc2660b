/*
 * Times each OkHttp call that passes through the chain and reports on the result. For a response
 * outside 200-299, it logs the timing, the request, the request headers, the status, the response
 * headers and the body as a warning, then passes the same strings to
 * UTTracker.reportNetworkFailed. A successful call that took longer than SLOW_THRESHOLD_MS goes to
 * UTTracker.reportNetworkTimeout instead. The response is always returned unchanged, and its body
 * is read from a copy so later consumers still see it.
 */
package com.qualerix.mobile.lib.xbase.ut;

import com.qualerix.mobile.lib.base.util.Logger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络请求拦截器
 */

public final class HttpLogInterceptor implements Interceptor {

    /**
     * Used when the response has no content type or its content type has no charset parameter.
     */
    private static final Charset UTF_8 = Charset.forName("utf-8");

    /**
     * The comparison below is strict: a 2000 ms call is not reported, a 2001 ms call is.
     */
    private static final long SLOW_THRESHOLD_MS = 2000L;

    /**
     * 每次网络请求都会调用此函数
     *
     * @param chain 经过的节点
     * @return 响应
     * @throws IOException
     */
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Logger.d("The intercept is working...");
        //得到请求
        Request request = chain.request();

        // 记录请求发起的时间点
        long startTime = System.currentTimeMillis();
        // 执行请求
        Response response = chain.proceed(request);
        // 记录请求的响应时间点, 相减得到请求的响应时间, 得到来回请求所花的时间
        long tookMs = System.currentTimeMillis() - startTime;

        // 拼接请求信息
        String connectionInfo = String.format("Time: %1$s; Request: %2$s; ", tookMs + "ms", request.toString());
        // Headers.toString renders one "name: value" line per header.
        String requestHeaders = request.headers().toString();

        // Redirects (3xx) as well as 4xx and 5xx responses take this branch.
        if (!response.isSuccessful()) {
            // 请求失败
            String responseMsg = "Response: " + response.toString();
            String responseHeaders = "ResponseHeader: " + response.headers().toString();
            // The literal "null" is what reportNetworkFailed receives when the response carries no
            // body.
            String body = "null";
            ResponseBody responseBody = response.body();
            if (null == responseBody) {
                Logger.w(connectionInfo, requestHeaders, responseMsg, responseHeaders, "; The body is empty");
            } else {
                BufferedSource source = responseBody.source();
                // Pulls the whole body into the source's in-memory buffer; reading that buffer
                // directly would drain it and leave the caller an empty body, hence the clone.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                // Clone buffer before reading from it.
                buffer = buffer.clone();
                // 确定编码
                Charset charset = UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // A type such as "text/plain; charset=gbk" decodes as GBK; one without a
                    // charset falls back to UTF-8.
                    charset = contentType.charset(UTF_8);
                    if (charset == null) {
                        charset = UTF_8;
                    }
                }
                body = "ResponseBody: " + buffer.readString(charset);
                Logger.w(connectionInfo, requestHeaders, responseMsg, responseHeaders, body);
            }
            // Reached from both body branches, so every failed call is reported exactly once.
            UTTracker.reportNetworkFailed(connectionInfo, requestHeaders, responseMsg, responseHeaders, body);
        } else {
            // 请求成功
            if (tookMs > SLOW_THRESHOLD_MS) {
                // Only successful calls are checked for slowness; a slow failed call is reported
                // only as a failure.
                UTTracker.reportNetworkTimeout(connectionInfo, requestHeaders);
            }
        }
        // 返回最终响应
        return response;
    }

}
