/*
 * Handles HTTP responses whose payload is kept as raw bytes rather than decoded. parse buffers the
 * whole OkHttp body into a byte array, logging it in debug builds; convert and deliver both treat
 * their Object argument as that byte[] and deliver hands it to the callback, turning a null into a
 * failure. The parser adds no headers, params or files, and its single parameter key is the host
 * of the register URL for whatever environment ServerConfig holds at call time.
 */
package com.qualerix.mobile.lib.xbase.account.parser;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class BytesResponseParser extends ResponseParser<Object> {

    @Override
    public final Object convert(HttpRequest request, Object response) throws IOException {
        return (byte[]) response;
    }

    @Override
    public final void deliver(HttpRequest request, Object response, HttpCallback httpCallback) throws IOException {
        // Uses the same cast as convert, so a null response reaches notifyCallback and is reported
        // as a failure.
        notifyCallback(request, (byte[]) response, httpCallback);
    }

    /**
     * A null array logs the request tag and reports failure with code "-1" and message
     * "RESPONSE_INVALID" without calling onSucceed. Any non-null array, even an empty one, counts
     * as success. The cast to D is unchecked, so the callback receives the byte array whatever D
     * is declared as.
     */
    private static <D> void notifyCallback(HttpRequest request, byte[] bytes, HttpCallback<D> httpCallback) throws IOException {
        if (bytes == null) {
            Logger.e("RequestTag[" + request.getTag() + "] - The rap response is empty.");
            httpCallback.onFailed("-1", "RESPONSE_INVALID");
            return;
        }

        httpCallback.onSucceed((D) bytes);
    }

    @Override
    public final List<String> getParamKeys() {

        List<String> paramKeys = new ArrayList<String>();

        ConfigAccess.getServerConfig();
        // Uri.getHost keeps only the hostname: in sandBox this is the hostname part of
        // accountServicePrefix followed by sandboxSubdomain and rootDomain, with
        // accountSandboxPort and registerPath dropped.
        paramKeys.add(Uri.parse(ServerConfig.getRegisterUrl()).getHost());

        return paramKeys;
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        return null;
    }

    @Override
    public final HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public final HashMap<String, String> getFiles() {
        return null;
    }

    private static byte[] readBytes(HttpRequest request, ResponseBody body) throws IOException {
        // bytes() reads the entire body into memory, so memory use grows with the full response
        // size and read errors surface as IOException.
        byte[] bytes = body.bytes();

        // Debug builds log every byte through Arrays.toString as signed decimals, so a body
        // holding 1 and -2 logs as "[1, -2]".
        if (AppInfoHolder.Companion.getInfo().getDebug()) {
            if (bytes != null) Logger.d("RequestTag[" + request.getTag() + "] -  Success: " + Arrays.toString(bytes));
        }
        return bytes;
    }

    private static byte[] passThrough(byte[] bytes) throws IOException {
        return bytes;
    }

    @Override
    public final Object parse(HttpRequest request, ResponseBody responseBody) throws IOException {
        return readBytes(request, responseBody);
    }
}
