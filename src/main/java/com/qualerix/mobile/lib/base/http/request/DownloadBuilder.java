/*
 * Collects a download URL and a target file path, builds a plain GET request, and turns itself
 * into a DownloadRequest that keeps this builder so both values can be read back later.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.support.annotation.NonNull;

import okhttp3.Request;

/**
 * 构建下载请求，继承{@link BaseRequest}
 */
public final class DownloadBuilder extends BaseRequest<DownloadBuilder> {

    protected String url = "";
    protected String filePath = "";

    /**
     * 构造方法
     */
    public DownloadBuilder() {
        method = "DOWNLOAD";
    }

    /**
     * 返回创建的下载请求
     * @return DownloadRequest
     */
    public final DownloadRequest toDownloadRequest() {
        // Only the builder of the HttpRequest from super.build() is kept; it is wrapped in a new
        // DownloadRequest, whose constructor creates its own OkHttp Call.
        HttpRequest httpRequest = super.build();
        return new DownloadRequest(httpRequest.getBuilder());
    }

    @Override
    protected final Request createRequest() {
        return requestBuilder.get().build();
    }

    @Override
    public final HttpRequest build() {
        return toDownloadRequest();
    }

    /**
     * 设置请求地址
     * @param url 地址
     * @return DownloadBuilder
     */
    public final DownloadBuilder setUrl(@NonNull String url) {
        this.url = url;
        // Also stored as requestUrl, the field HttpRequest.getRequestUrl reads.
        this.requestUrl = url;
        return this;
    }

    /**
     * 设置文件保存路径
     * @param filePath 文件路径
     * @return DownloadBuilder
     */
    public final DownloadBuilder setFilePath(@NonNull String filePath) {
        this.filePath = filePath;
        return this;
    }
}
