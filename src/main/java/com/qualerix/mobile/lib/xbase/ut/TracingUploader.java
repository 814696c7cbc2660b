/*
 * Sends a tracing payload string as a POST body to the UT collector, through one lazily created
 * instance. Each upload resolves the base URL, appends UPLOAD_PATH and enqueues the request. The
 * outcome goes to an UploadCallback, which forwards it to the caller's callback.
 */
package com.qualerix.mobile.lib.xbase.ut;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;

/**
 * UT 上传器
 */

public class TracingUploader {

    private static final String UPLOAD_PATH = "/tracingUpload";

    /**
     * Volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile TracingUploader instance;

    public static TracingUploader getInstance() {
        if (null == instance) {
            synchronized (TracingUploader.class) {
                if (null == instance) {
                    instance = new TracingUploader();
                }
            }
        }
        return instance;
    }

    private TracingUploader() {

    }

    public final void upload(String tracingInfo, HttpCallback callback) {
        BodyRequest request = HttpClient.post();
        StringBuilder uri = new StringBuilder();
        ConfigAccess.getInstance();
        switch (EnvConfig.getConfigEnv()) {
            case "dev":
            case "test":
            case "pre":
            case "release":
            // Every environment, including unknown ones, resolves to the same base: the
            // "qualerix.url.utCollector" system property, or the built-in default.
            default:
                // 各环境目前都上传到同一地址
                uri.append(System.getProperty("qualerix.url.utCollector", "https://ut-collector.example/das-tracing-collection"));
                break;
        }

        Logger.d("Get the UT server url: " + uri.toString());
        // Appended after logging, so the debug line shows only the base address, while the request
        // goes to that base plus "/tracingUpload".
        uri.append(UPLOAD_PATH);
        request.url(uri.toString())
                .body(tracingInfo)
                .build()
                .enqueue(new UploadCallback(this, callback));
    }

}
