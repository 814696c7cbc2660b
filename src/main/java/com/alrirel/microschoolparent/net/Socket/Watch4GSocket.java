/*
 * Wraps a SocketClient so callers can send a string map as JSON, upload a file, download raw bytes
 * or request a phone call, with results and errors handed to their callback on the main thread.
 * Each public request method turns its input into a SocketClient request with an anonymous
 * Callback. That Callback posts a Runnable to the main-looper Handler. Text replies are decoded as
 * UTF-8 and parsed with Gson through deliver, while download replies pass on as bytes. release
 * drops the client's pending requests and any posted callbacks that have not run yet.
 */
package com.alrirel.microschoolparent.net.Socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * <p>
 * socket服务类
 * </p>
 */

public class Watch4GSocket {
    /**
     * Connect timeout in milliseconds; callers cannot change it.
     */
    private static final int DEFULT_CONNECT_OUT_TIME = 3 * 1000;
    /**
     * Read timeout in milliseconds, used when the constructor is given zero or a negative value.
     */
    private static final int DEFULT_CREAD_OUT_TIME = 5 * 1000;

    /**
     * The constructor replaces this with a main-looper handler, so this first value is never the
     * one the callbacks post to.
     */
    Handler mHandler = new Handler();

    private SocketClient mSocketClient;

    private Gson mGson;

    /**
     * post is the default port, and system properties can override both host and port. For
     * example, with post 11647 and no properties set, the lookup of "usi.watch.socket.filePort"
     * finds nothing, so the port stays 11647 and the host is "watch-server.example". Any other
     * post value is looked up under the cmdPort property instead.
     */
    public Watch4GSocket(int post, int CreadOutTime) {
        mGson = new Gson();
        mHandler = new Handler(Looper.getMainLooper());
        // For example, 0 or -1 becomes 5000 ms, and 8000 is kept as is.
        if (CreadOutTime <= 0) {
            CreadOutTime = DEFULT_CREAD_OUT_TIME;
        }
        mSocketClient = new SocketClient(System.getProperty("usi.watch.socket.host", "watch-server.example"), Integer.getInteger(post == 11647 ? "usi.watch.socket.filePort" : "usi.watch.socket.cmdPort", post), DEFULT_CONNECT_OUT_TIME, CreadOutTime);
    }

    /**
     * Parses a reply into the callback's type and hands it on; a reply that is not that JSON goes
     * to onError instead.
     */
    private <T> void deliver(String result, RequestCallback<T> requestCallback) {
        T backInfo;
        try {
            backInfo = mGson.fromJson(result, requestCallback.getTClass());
        } catch (JsonParseException e) {
            requestCallback.onError(e.toString());
            return;
        }
        // onResult is called outside the try, so an exception thrown by the callback itself is not
        // reported through onError and propagates to the caller of deliver.
        requestCallback.onResult(backInfo);
    }

    public <T> void requestData(HashMap<String, String> param, final RequestCallback<T> requestCallback) {
        // In any of these cases the method returns without ever calling the callback.
        if (mSocketClient == null || param == null || param.isEmpty()) {
            return;
        }
        mSocketClient.requestFromParams(toJson(param), new SocketClient.Callback() {
            @Override
            public void onResult(byte[] data) {
                try {
                    // The reply is decoded on whatever thread SocketClient calls back on. An empty
                    // reply is dropped and the callback hears nothing.
                    final String result = new String(data, "UTF-8");
                    if (!TextUtils.isEmpty(result)) {
                        if (mHandler != null){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (requestCallback != null && mGson != null){
                                        // Parsing runs on the main thread; a Gson parse exception
                                        // is reported through onError.
                                        deliver(result, requestCallback);
                                    }
                                }
                            });
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    // A decoding failure is only printed, and the callback is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final String errorMsg) {
                if (mHandler != null){
                    // Errors are posted as well, so onError runs on the main thread just like
                    // onResult.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCallback != null){
                                requestCallback.onError(errorMsg);
                            }
                        }
                    });
                }
            }
        });
    }

    public <T> void uploadFiles(String imgPath, final RequestCallback<T> requestCallback) {
        // A null or empty path returns without calling the callback.
        if (mSocketClient == null || TextUtils.isEmpty(imgPath)) { return; }
        // The reply is decoded, posted and parsed exactly as in requestData.
        mSocketClient.requestFromFile(imgPath, new SocketClient.Callback() {
            @Override
            public void onResult(byte[] data) {
                try {
                    final String result = new String(data, "UTF-8");
                    if (!TextUtils.isEmpty(result)) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (requestCallback != null && mGson != null) {
                                        deliver(result, requestCallback);
                                    }
                                }
                            });
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final String errorMsg) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCallback != null) {
                                requestCallback.onError(errorMsg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     *下载文件
     */
    public void downLoadFile(int fileLength, HashMap<String, String> param, final RequestFileCallback requestCallback) {
        if (mSocketClient == null || param == null || param.isEmpty()) {
            return;
        }
        // fileLength goes to SocketClient together with the JSON params, and the reply bytes are
        // neither decoded nor parsed.
        mSocketClient.requestFromParamsAndCode(fileLength, toJson(param), new SocketClient.Callback() {
            @Override
            public void onResult(final byte[] bytes) {
                // The bytes are posted even when empty, unlike text replies, which are dropped
                // when empty.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCallback != null && mGson != null) {
                                requestCallback.onResult(bytes);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(final String errorMsg) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCallback != null) {
                                requestCallback.onError(errorMsg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     *请求拨打电话
     */
    public <T> void requestPhoneCall(HashMap<String, String> param, final RequestCallback<T> requestCallback){
        if (mSocketClient == null || param == null || param.isEmpty()) {
            return;
        }
        // Only the SocketClient request differs; the reply and error handling match requestData.
        mSocketClient.requestPhoneCall(toJson(param), new SocketClient.Callback() {
            @Override
            public void onResult(byte[] data) {
                try {
                    final String result = new String(data, "UTF-8");
                    if (!TextUtils.isEmpty(result)) {
                        if (mHandler != null){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (requestCallback != null && mGson != null){
                                        deliver(result, requestCallback);
                                    }
                                }
                            });
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final String errorMsg) {
                if (mHandler != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCallback != null){
                                requestCallback.onError(errorMsg);
                            }
                        }
                    });
                }
            }
        });
    }


    private String toJson(HashMap<String, String> param) {
        // A new Gson is built on each call, separate from mGson. String keys still serialise as
        // plain object fields, so a map with a→1 becomes {"a":"1"}.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        return gson.toJson(param);
    }

    public void release() {
        if (mSocketClient != null) {
            // Cancels the requests still held by the client.
            mSocketClient.removeAllRequest();
        }
        if (mHandler != null){
            // The null token removes every callback and message posted through this handler, so
            // results that are queued but not yet run are never delivered.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
