/*
 * Base fragment that inflates getLayoutId, builds a Retrofit instance for subclasses, then calls
 * initView and initData in that order before returning the view. It keeps the host activity from
 * onAttach for inflation and reports page start and end to MobclickAgent on resume and pause.
 */
package com.alrirel.microschoolparent.View;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;
import com.alrirel.microschoolparent.net.MyInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 所有Fragment继承此对象
 */
public abstract class BaseFragment extends RxFragment {
    private static final int DEFAULT_TIMEOUT = 5;
    protected Activity mActivity;

    private OkHttpClient mOkHttpClient;
    protected Retrofit retrofit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity; onCreateView, which runs
        // after onAttach, inflates with it.
        mActivity = (Activity) context;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot false applies the layout's root attributes while
        // leaving the actual attachment to the fragment manager.
        View view = LayoutInflater.from(mActivity).inflate(getLayoutId(),container,false);

        if(mOkHttpClient == null){
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new MyInterceptor())    //拦截器
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)     //设置连接超时时间
                    .build();
        }
        // Built on every onCreateView, so it is ready before initView and initData, which may
        // start requests.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("usi.parent.url", "http://203.0.113.10:8889/parent/"))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // initView runs before initData, so data loading can fill views already looked up.
        initView(view,savedInstanceState);
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View root, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onResume() {
        MobclickAgent.onPageStart(getClass().getName());
        super.onResume();
    }
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(getClass().getName());
        super.onPause();
    }
}
