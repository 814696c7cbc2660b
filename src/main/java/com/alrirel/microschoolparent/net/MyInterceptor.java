package com.alrirel.microschoolparent.net;

import android.text.TextUtils;

import com.alrirel.microschoolparent.UsiApplication;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds the signed-in parent's token to every request that does not carry one: many calls send an
 * empty token field, and the upload calls send none. A form gets a token field (an empty one is
 * replaced), a multipart body gets a token part, any other request a token query parameter.
 */
public class MyInterceptor implements Interceptor {
    private static final String TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UsiApplication.getUisapplication().getSharedToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            FormBody.Builder builder = new FormBody.Builder();
            boolean hasToken = false;
            for (int i = 0; i < form.size(); i++) {
                if (TOKEN.equals(form.name(i))) {
                    if (TextUtils.isEmpty(form.value(i))) {
                        continue;
                    }
                    hasToken = true;
                }
                builder.addEncoded(form.encodedName(i), form.encodedValue(i));
            }
            if (!hasToken) {
                builder.add(TOKEN, token);
            }
            request = request.newBuilder().method(request.method(), builder.build()).build();
        } else if (body instanceof MultipartBody) {
            MultipartBody multipart = (MultipartBody) body;
            MultipartBody.Builder builder = new MultipartBody.Builder(multipart.boundary()).setType(multipart.type());
            for (MultipartBody.Part part : multipart.parts()) {
                builder.addPart(part);
            }
            builder.addFormDataPart(TOKEN, token);
            request = request.newBuilder().method(request.method(), builder.build()).build();
        } else if (request.url().queryParameter(TOKEN) == null) {
            request = request.newBuilder().url(request.url().newBuilder().addQueryParameter(TOKEN, token).build()).build();
        }
        return chain.proceed(request);
    }
}
