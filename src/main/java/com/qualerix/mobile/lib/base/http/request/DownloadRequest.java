/*
 * Wraps a request builder for downloading and exposes the URL and file path that a DownloadBuilder
 * recorded.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

/**
 * 创建下载请求
 */
public final class DownloadRequest extends HttpRequest {

    /**
     * 构造方法
     * @param request {@link BaseRequest}请求Builder
     */
    public DownloadRequest(@NonNull BaseRequest request) {
        super(request);
    }

    private void startDownload(@NonNull DownloadCallback callback) {
        HttpClient.getInstance().download(this, callback);
    }

    /**
     * 获取下载地址
     * @return 下载地址, 非下载Builder时为空字符串
     */
    public final String getUrl() {
        // Any other builder type yields an empty string, and so does a DownloadBuilder whose
        // setUrl was never called, since url defaults to empty.
        if (request instanceof DownloadBuilder) {
            return ((DownloadBuilder) request).url;
        }
        return "";
    }

    /**
     * 获取文件保存路径
     * @return 文件路径, 非下载Builder时为空字符串
     */
    public final String getFilePath() {
        if (request instanceof DownloadBuilder) {
            return ((DownloadBuilder) request).filePath;
        }
        return "";
    }
}
