/*
 * Hands out Retrofit service proxies for four backends from one lazily created singleton. Every
 * getter shares a single OkHttpClient, built on first use with MyInterceptor and a connect timeout
 * of DEFAULT_TIMEOUT seconds. Each call then builds a fresh Retrofit whose base URL comes from a
 * system property with a fallback, plus an RxJava2 call adapter and a Gson converter. The getters
 * differ only in that property key and its fallback.
 */
package com.alrirel.microschoolparent.net;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    private static ApiManager apiManager;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first from each creating one.
     */
    public static ApiManager getInstance() {
        if (apiManager == null) {
            synchronized (ApiManager.class) {
                if (apiManager == null) {
                    apiManager = new ApiManager();
                }
            }
        }
        return apiManager;
    }

    private OkHttpClient mOkHttpClient;
    /**
     * Connect timeout in seconds, paired with TimeUnit.SECONDS when the client is built; read and
     * write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 5;

    /**
     * 手表管理模块
     */
    public <T> T getApiWatch4GService(@NonNull Class<T> service) {
        // Whichever getter runs first creates the client and later calls in any getter reuse it,
        // so a change to the interceptor or timeout has to be made in all four getters.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new MyInterceptor()).connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();
        }
        // Setting the system property overrides the default host; Retrofit rejects a base URL
        // whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("usi.watch.url", "http://watch.example:8890/watch-service-web-1.0/"))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }

    public <T> T getApiSimpleService(@NonNull Class<T> service) {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new MyInterceptor()).connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("usi.parent.url", "http://203.0.113.10:8889/parent/"))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /***
     * 米阅小u模块
     * */
    public <T> T getApiMineSmallUService(@NonNull Class<T> service) {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new MyInterceptor()).connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("usi.smallu.url", "http://203.0.113.11:8890/miu-service-web/"))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /***
     * U教智管模块
     * */
    public <T> T getApiUTeachService(@NonNull Class<T> service) {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new MyInterceptor()).connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("usi.lessons.url", "http://lessons.example/uclass/"))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }


}
