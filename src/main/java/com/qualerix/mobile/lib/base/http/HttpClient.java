/*
 * Keeps one process-wide OkHttpClient, built lazily and guarded by double-checked locking, and the
 * list of response parsers that its requests share. Its own interceptor looks up each outgoing
 * request's host in that list as the request is sent, so parsers added later still take effect.
 * Requests come from the static factories and run through enqueue (in the background) or execute
 * (on the calling thread). Results reach callbacks through the package-visible handleResponse and
 * notifyFailure. Both go through deliver, which picks the thread.
 */
package com.qualerix.mobile.lib.base.http;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.download.DownloadHelper;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.http.request.DownloadBuilder;
import com.qualerix.mobile.lib.base.http.request.DownloadRequest;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.ThreadDispatcher;
import com.qualerix.mobile.lib.base.util.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's HTTP client. A response goes to the {@link ResponseParser} whose getParamKeys() holds
 * the host of the request, which also adds its getHeaders() to each request to that host; a
 * response no parser takes is handed on as text, as bytes, or parsed from JSON to the request's
 * response type. Callbacks run on the network thread, or on the main thread for requests set so.
 */
public final class HttpClient {

    /**
     * Each of the connect, read and write phases has its own 15-second limit.
     */
    private static final long TIMEOUT_SECONDS = 15;

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a half-built client.
     */
    private static volatile HttpClient instance;

    /**
     * Copy-on-write, so findParser can walk the list on network threads while parsers are
     * appended. Walking in insertion order is what makes the first-added parser win.
     */
    private final List<ResponseParser> parsers = new CopyOnWriteArrayList<>();
    /**
     * Replaced whole by addInterceptor and never changed in place, so a reader sees either the old
     * client or the new one.
     */
    private volatile OkHttpClient okHttpClient;

    private HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .hostnameVerifier(new SystemHostnameVerifier(this))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The request is rewritten here, at send time, rather than when it is
                        // built.
                        return chain.proceed(withParserHeaders(chain.request()));
                    }
                });
        SslHelper.SslContextHolder ssl = SslHelper.createSslContext(SslHelper.SslProtocols.tlsProtocol);
        // The custom SSL setup is used only when both parts were created; otherwise okhttp's
        // default TLS setup stays in place.
        if (ssl.socketFactory != null && ssl.trustManager != null) {
            builder.sslSocketFactory(ssl.socketFactory, ssl.trustManager);
        }
        okHttpClient = builder.build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public static void init() {
        // Builds the client, including its SSL setup, now instead of on the first request.
        getInstance();
    }

    /**
     * Adds an okhttp interceptor, run after those added before it.
     */
    public static void addInterceptor(@NonNull Interceptor interceptor) {
        HttpClient client = getInstance();
        // Locking on the client makes each add build on the latest client, so two concurrent adds
        // lose neither interceptor. newBuilder keeps every earlier setting and interceptor,
        // including the parser-header one. Calls already made keep the old client.
        synchronized (client) {
            client.okHttpClient = client.okHttpClient.newBuilder().addInterceptor(interceptor).build();
        }
    }

    /**
     * Adds a response parser; where two take the same host, the first added wins.
     */
    public static void addInterceptor(@NonNull ResponseParser parser) {
        getInstance().parsers.add(parser);
    }

    public static BodyRequest<?> post() {
        return new BodyRequest<>();
    }

    /**
     * The url must be set before build(), which reads it through HttpUrl.get.
     */
    public static BodyRequest<?> post(@NonNull String url) {
        return post().url(url);
    }

    public static BodyRequest<?> bodyRequest() {
        return post();
    }

    public static BodyRequest<?> newBodyRequest() {
        return post();
    }

    /**
     * Also a BodyRequest, typed only as the base builder.
     */
    public static BaseRequest newRequest() {
        return post();
    }

    public static GetRequest get() {
        return new GetRequest();
    }

    public static GetRequest url(@NonNull String url) {
        return get().url(url);
    }

    public static DownloadBuilder download() {
        return new DownloadBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Each parser's keys are matched against the host exactly through List.contains. A parser
     * whose key list is null is skipped, and null means no parser takes this host.
     */
    public ResponseParser findParser(String host) {
        for (ResponseParser parser : parsers) {
            List<String> keys = parser.getParamKeys();
            if (keys != null && keys.contains(host)) {
                return parser;
            }
        }
        return null;
    }

    public <T> void enqueue(@NonNull HttpRequest request, HttpCallback<T> callback) {
        request.getCall().enqueue(new RequestCallback2(this, request, callback));
    }

    /**
     * Runs the request on this thread; the parsed response, or null when it failed.
     */
    public <T> T execute(@NonNull HttpRequest request) {
        // Try-with-resources closes the response on every return, so the body is read inside this
        // block.
        try (Response response = request.getCall().execute()) {
            // A non-2xx status returns null, the same as a parsed null, and only the log holds the
            // code.
            if (!response.isSuccessful()) {
                Logger.e("RequestTag[", request.getTag(), "] - http code = ", response.code());
                return null;
            }
            // The host of the request that produced this response, which can differ from the first
            // request's host after a redirect.
            ResponseParser parser = findParser(response.request().url().host());
            if (parser != null) {
                return (T) parser.parseBody(request, response.body());
            }
            Type type = request.getResponseType();
            if (byte[].class.equals(type)) {
                return (T) response.body().bytes();
            }
            String body = response.body().string();
            // A null or String type returns the raw text. Any other type goes through Gson, and
            // text that fails to parse gives null.
            return (T) (null == type || String.class.equals(type) ? body : JsonUtils.fromJson(body, type));
        } catch (IOException e) {
            // Timeouts are IOExceptions too, so a 15-second stall also ends here as null.
            Logger.e("RequestTag[", request.getTag(), "] - ", e.getMessage());
            return null;
        }
    }

    /**
     * Sends the request again, to the given address with the given method.
     */
    public <T> void sendRequest(HttpRequest request, String url, String method, HttpCallback<T> callback) {
        Request sent = request.getCall().request();
        // The copy keeps the original's headers, tag and body. A method that needs a body, such as
        // POST, throws IllegalArgumentException if the original had none. The parser-header
        // interceptor runs again for the new host.
        Request resent = sent.newBuilder().url(url).method(method, sent.body()).build();
        okHttpClient.newCall(resent).enqueue(new RequestCallback2(this, request, callback));
    }

    public void download(@NonNull DownloadRequest request, @NonNull DownloadCallback callback) {
        DownloadHelper.download(request, callback);
    }

    public void startDownload(@NonNull DownloadRequest request, @NonNull DownloadCallback callback) {
        download(request, callback);
    }

    void handleResponse(HttpRequest request, Response response, HttpCallback callback) throws IOException {
        // A matching parser handles the body and the callback itself, including which thread it
        // runs on.
        ResponseParser parser = findParser(response.request().url().host());
        if (parser != null) {
            parser.handleResponse(request, response.body(), callback);
            return;
        }
        if (byte[].class.equals(request.getResponseType())) {
            // The bytes are read now, on the calling thread, and only the finished array is handed
            // to the callback.
            final byte[] bytes = response.body().bytes();
            deliver(request, () -> callback.onSucceed(bytes));
            return;
        }
        // The body text is read now and passed with the request's response type to the success
        // task.
        deliver(request, new NotifySuccessTask(this, request.getResponseType(), callback, response.body().string()));
    }

    void notifyFailure(HttpRequest request, String code, String message, HttpCallback callback) {
        Logger.e("RequestTag[", request.getTag(), "] - failed: ", code, " ", message);
        deliver(request, new NotifyFailureTask(this, callback, code, message));
    }

    /**
     * Same as notifyFailure.
     */
    void dispatch(HttpRequest request, String code, String message, HttpCallback callback) {
        notifyFailure(request, code, message, callback);
    }

    private static void deliver(HttpRequest request, Runnable task) {
        // Enabled comes from callbackOnMainThread. Otherwise the task runs right here, on
        // whichever thread called.
        if (request.isEnabled()) {
            ThreadDispatcher.getInstance().post(task);
        } else {
            task.run();
        }
    }

    private Request withParserHeaders(Request request) {
        ResponseParser parser = findParser(request.url().host());
        // No headers are added when no parser matches or the parser returns null headers.
        Map<String, String> headers = parser == null ? null : parser.getHeaders();
        if (headers == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                // header() replaces any same-named header the builder set, so for a key present in
                // both, the parser's value wins. Null values are skipped, leaving the builder's
                // value.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }
}
