/*
 * Base activity for subclasses: on create it reports the app start to PushAgent, registers itself
 * in UsiApplication's activity list, builds a Retrofit instance over an OkHttp client and requests
 * the manifest permissions. Resume and pause report page start and end to MobclickAgent under the
 * concrete class name, and onDestroy removes the activity from the list again. Subclasses use the
 * protected retrofit field to create API services and must implement setTitileColor.
 */
package com.alrirel.microschoolparent.View;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.net.MyInterceptor;
import com.alrirel.microschoolparent.permission.PermissionsManager;
import com.alrirel.microschoolparent.permission.PermissionsResultAction;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Connect timeout for the OkHttp client, in seconds.
     */
    private static final int DEFAULT_TIMEOUT = 5;
    /**
     * Becomes true once either permission callback fires, granted or denied, so it records that a
     * result arrived, not which one.
     */
    boolean isQuanxiang;
    boolean isThred;
    private static final int REQUEST_CODE_WRITE_SETTINGS = 1;
    private View keyHideView;
    private OkHttpClient mOkHttpClient;
    protected Retrofit retrofit;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        UsiApplication.addActivity(this);
        keyHideView = new View(this);
        if(mOkHttpClient == null){
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new MyInterceptor())    //拦截器
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)     //设置连接超时时间
                    .build();
        }
        // The base URL comes from the usi.parent.url system property and falls back to the
        // built-in address when that is unset; Retrofit requires it to end with a slash. Responses
        // are parsed with Gson, and service methods may return RxJava 2 types.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("usi.parent.url", "http://203.0.113.10:8889/parent/"))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        requestPermissions();
    }


    /**
     * Keeps the same activity instance from requesting permissions twice; nothing resets it.
     */
    private boolean isResumePermission = false;
    private void requestPermissions() {
        if(isResumePermission){
            return;
        }
        isResumePermission = true;
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary( this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                isQuanxiang = true;
            }
            @Override
            public void onDenied(String permission) {
                isQuanxiang = true;
            }
        });
    }

    /**
     * Forwards the results to PermissionsManager so the pending PermissionsResultAction can
     * receive its callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_WRITE_SETTINGS:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Settings.System.canWrite(this);
                }
                break;
        }
    }
    /**
     * Analytics calls run before super.onResume, and onPause likewise reports before
     * super.onPause.
     */
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
        super.onResume();
    }
    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UsiApplication.remvoeActivity(this);
    }

    /**
     * The back key finishes the activity and still passes the event to the superclass; other keys
     * go straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 获取资源中的颜色
     */
    public int getResColor(int id){
        return ContextCompat.getColor(this, id);
    }

    /**
     * 获取资源文件中的字符串
     */
    public String getResString(int id){
        return getResources().getString(id);
    }

    /**
     * 获取TextView的text值
     * @param tv  TextView
     */
    public String getViewStr(TextView tv){
        // Returns null for a null view, otherwise the text with surrounding whitespace removed,
        // e.g. "  abc " gives "abc".
        if(tv == null)return null;
        return tv.getText().toString().trim();
    }

    /**
     * 设置每个Activity的状态栏颜色不一样
     */
    public abstract void setTitileColor(int chb);
}
