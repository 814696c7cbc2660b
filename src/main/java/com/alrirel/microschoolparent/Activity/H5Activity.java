/*
 * Hosts a web page in a WebView built at runtime, with a back button, a title bar and, only when
 * the title equals the parent_school string, a strip of seven category tabs. launchActivity passes
 * a title, a path or URL and an inner flag; onCreate fetches the school tab's URL in the
 * background, then setData builds the final URL through getWebUrl and setUrlToken and hands it to
 * the inherited setWebView together with a MyJsHandlerAbs bridge. Page scripts call back through
 * that bridge to open new H5Activity screens, reload this one, save a mobile number, dial a number
 * or start IssueDynamicActivity. mIsRefreshWebViewUrl ties the Add action to a reload when an
 * EventBus publish_dynamic_success event arrives.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.H5UrlBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AccountValidatorUtil;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.Utils.UISkipUtils;
import com.alrirel.microschoolparent.View.WebViewBaseActivity;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @Description H5页面
 */

public class H5Activity extends WebViewBaseActivity implements View.OnClickListener {

    /**
     * Current title and the path or URL last given to setData; the title decides which extra query
     * parameters getWebUrl adds and whether the tab strip is used.
     */
    private String mWebUrl,mTitleName;
    private boolean  mInner;//是否内部跳转页面
    private ImageView mBackIv;
    private TextView mTitleNameTv;

    /**
     * Tab widgets in the order education, health, subject, psychology, emotion, school, else; the
     * Lay rows take clicks and the Im icons show the selection set by ll_setSelect.
     */
    TextView educationIv,healthIv,subjectIv,psychologyIv,emotionIv,schoolIv,elseIv;
    ImageView educationIm,healthIm,subjectIm,psychologyIm,emotionIm,schoolIm,elseIm;
    LinearLayout educationLay,healthLay,subjectLay,psychologyLay,emotionLay,schoolLay,elseLay;
    LinearLayout parentLl;
    View dividerV;
    private RelativeLayout mContentWebRl;//web 父容器
    /**
     * Pending main-thread hop started by the JavaScript bridge; a newer hop disposes the older
     * one, and onDestroy disposes any that is left.
     */
    private Disposable mUIDisposable;

    /**
     * Set true only by the Add action in setClickUrl and reset by any other bridge call, so
     * refreshWebView reloads only after a publish started from this page.
     */
    private boolean mIsRefreshWebViewUrl;//是否刷新WebView URL
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtils.setStatusLucency(this,true);
        mTitleName = getIntent().getStringExtra("titleName");
        mWebUrl = getIntent().getStringExtra("webUrl");
        // A missing extra defaults to true, meaning the URL is an internal path.
        mInner= getIntent().getBooleanExtra("mInner",true);
        // The reply only fills url5, so the request can start before the views exist.
        requestH5Url(UsiApplication.getUisapplication().getSharedMobileNum(),"5");
        // initView must run before setData, which writes to mTitleNameTv and loads mWebView.
        initView();
        initEvent();
        setData(mTitleName,mWebUrl);
        // Registered last; refreshWebView receives tagged events until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mBackIv= (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv= (TextView) findViewById(R.id.title_name_tv);
        mContentWebRl= (RelativeLayout) findViewById(R.id.content_web_Rl);
        //创建WebView时手动添加到父容器
        mWebView=new WebView(UsiApplication.getUisapplication().getApplicationContext()) ;
        // The WebView is built on the application context rather than this activity and is sized
        // to fill mContentWebRl.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mContentWebRl.addView(mWebView,params);
        educationIv=(TextView)findViewById(R.id.education_iv);
        educationIm=(ImageView)findViewById(R.id.education_im);
        educationLay=(LinearLayout) findViewById(R.id.education_lay);

        healthIv=(TextView)findViewById(R.id.health_iv);
        healthIm=(ImageView)findViewById(R.id.health_im);
        healthLay=(LinearLayout)findViewById(R.id.health_lay);

        subjectIv=(TextView)findViewById(R.id.subject_iv);
        subjectIm=(ImageView)findViewById(R.id.subject_im);
        subjectLay=(LinearLayout)findViewById(R.id.subject_lay);

        psychologyIv=(TextView) findViewById(R.id.psychology_iv);
        psychologyIm=(ImageView)findViewById(R.id.psychology_im);
        psychologyLay=(LinearLayout)findViewById(R.id.psychology_lay);

        emotionIv=(TextView)findViewById(R.id.emotion_iv);
        emotionIm=(ImageView)findViewById(R.id.emotion_im);
        emotionLay=(LinearLayout) findViewById(R.id.emotion_lay);

        schoolIv=(TextView)findViewById(R.id.school_iv);
        schoolIm=(ImageView)findViewById(R.id.school_im);
        schoolLay=(LinearLayout) findViewById(R.id.school_lay);


        elseIv=(TextView) findViewById(R.id.else_iv);
        elseIm=(ImageView)findViewById(R.id.else_im);
        elseLay=(LinearLayout) findViewById(R.id.else_lay);

        parentLl= (LinearLayout) findViewById(R.id.parent_ll);
        dividerV = findViewById(R.id.divider_v);

        educationLay.setOnClickListener(this);
        healthLay.setOnClickListener(this);
        subjectLay.setOnClickListener(this);
        psychologyLay.setOnClickListener(this);
        emotionLay.setOnClickListener(this);
        schoolLay.setOnClickListener(this);
        elseLay.setOnClickListener(this);
        // Tab strip and divider are made visible only for the parent_school title; on other
        // screens they keep the layout's own settings.
        if(getString(R.string.parent_school).equals(mTitleName)){//家长典例组件
            parentLl.setVisibility(View.VISIBLE);
            dividerV.setVisibility(View.VISIBLE);
        }

    }

    private void initEvent() {
        mBackIv.setOnClickListener(this);
    }

    /**
     * Inner true means webUrl is a path appended to the H5 base URL; false means it is loaded as a
     * full URL.
     */
    public static void launchActivity(Activity activity,String titleName,String webUrl,Boolean inner){
        Intent intent=new Intent(activity,H5Activity.class);
        intent.putExtra("titleName",titleName);
        intent.putExtra("webUrl",webUrl);
        intent.putExtra("mInner",inner);//是否内部跳转网页
        activity.startActivity(intent);
    }


    /**
     * 设置内容
     */
    private void setData(String titleName, String webUrl) {
        mWebUrl = webUrl;
        mTitleName = titleName;
        mTitleNameTv.setText(titleName);

        // For the parent_school title the given URL is ignored: the first tab (type 1) is loaded
        // as an internal path and its icon is marked selected.
        if(getString(R.string.parent_school).equals(mTitleName)) {//家长典例组件
            setData("parents/pages/jiaxiao/index.html?type=1&",true);
            ll_setSelect(true,false,false,false,false,false,false);
        }else {
            setWebView(mWebView, getWebUrl(webUrl, mInner), new MyJsHandlerAbs());
        }
    }

    /**
     * Loads a path without touching the title, so getWebUrl still sees the title set when the
     * screen opened.
     */
    private void setData(String webUrl,boolean inner){
        mWebUrl = webUrl;
        setWebView(mWebView, getWebUrl(webUrl, inner), new MyJsHandlerAbs());
    }
    /**
     * 获取网页链接地址
     * @param inner 是否为内部页面地址
     */
    private String getWebUrl(String webUrl,boolean inner) {
        if(inner) {
            // The base comes from the system property usi.h5.url, or the built-in default when it
            // is unset; the path is appended as is.
            String url = System.getProperty("usi.h5.url", "http://203.0.113.10:8883/usi/") + webUrl;
            // The token goes in first, so the URL always has a query and the title-specific
            // parameters below can start with &; e.g. contacts.html becomes base +
            // contacts.html?token=T&classId=C for the contact_list title.
            url = setUrlToken(url);
            if(getString(R.string.contact_list).equals(mTitleName)){//点击查看班级通讯录

               url= url+"&classId="+UsiApplication.getUisapplication().getShareClassId();
            }else if (getString(R.string.setting).equals(mTitleName)){//设置页面 绑定手机号填写所需
                url= url+"&mobile="+UsiApplication.getUisapplication().getSharedMobileNum();
            }else if(getString(R.string.unfriend_you).equals(mTitleName)){//黑名单管理
                url=url+"&userId="+UsiApplication.getUisapplication().getSharedUseId();

            }
            return url;
        }else {
            // External URLs get the token appended, except on the parent_school screen, where the
            // school tab's server URL is returned without it.
            if(getString(R.string.parent_school).equals(mTitleName)) {//家长典例组件
                webUrl = "" + webUrl;
            }else {
                webUrl = setUrlToken(webUrl);
            }
            return webUrl;
        }
    }

    /**
     * Appends token with ? when the URL has no query yet and with & otherwise: a.html becomes
     * a.html?token=T, while a.html?x=1 becomes a.html?x=1&token=T.
     */
    private String setUrlToken(String webUrl) {
        if (webUrl.contains("?")) {
            webUrl = webUrl + "&token=" + UsiApplication.getUisapplication().getSharedToken();
        } else {
            webUrl = webUrl + "?token=" + UsiApplication.getUisapplication().getSharedToken();
        }
        return webUrl;
    }

    @Override
    protected void onDestroy() {
        // Clears the window's whole view tree, which detaches the WebView, before its children are
        // removed and destroy() is called.
        if (mWebView!=null){
            ((ViewGroup)getWindow().getDecorView()).removeAllViews();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        EventBus.getDefault().unregister(this);
        // Drops a pending bridge hop so it cannot call setData or start an activity once the
        // screen is gone.
        if (mUIDisposable!=null&&!mUIDisposable.isDisposed()){
            mUIDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setTitileColor(int type) {

    }

    /**
     * Bridge handed to setWebView for page scripts; Android runs JavascriptInterface methods off
     * the main thread, so any UI work here is moved onto it.
     */
    class MyJsHandlerAbs extends JsHandlerAbs {

        @JavascriptInterface
        @Override
        public void setClickUrl(String title,String url) {
            if("添加".equals(title)&&url.contains("type=")){//点击添加按钮 发布动态
                mIsRefreshWebViewUrl=true;
                // Only one character after type= is read: for list.html?type=3&x=1 the start index
                // points at t, adding 5 lands on 3, and Integer.valueOf gives 3.
                int typeStartIndex = url.indexOf("type=");
                int typeEndIndex = typeStartIndex + 5;
                String type = url.substring(typeEndIndex, typeEndIndex + 1);
                IssueDynamicActivity.launchActivity(H5Activity.this,Integer.valueOf(type));
                return;
            }else {
                mIsRefreshWebViewUrl=false;
            }

            // A title that passes the mobile-number check is stored as the account's mobile
            // number, and nothing is opened.
            if (AccountValidatorUtil.isMobile(title)){
                UsiApplication.getUisapplication().setMobileNum(title);
            }else {
                if ("unbindSuccess".equals(title)){//通知刷新学生列表
                    EventBus.getDefault().post("SetChoseInfoBean","SetChoseInfoBean");
                    // The screen closes right after the event is posted.
                    finish();
                }else {
                    if (mUIDisposable!=null&&!mUIDisposable.isDisposed()){
                        mUIDisposable.dispose();
                    }
                    // A zero-second timer observed on the main thread moves the navigation off the
                    // bridge thread.
                    mUIDisposable = Observable.timer(0, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    //在主线程打开新页面或刷新当前页面
                                    if (!title.equals("校园风采")&&!title.equals("留言反馈")&&!title.equals("用户服务")) {
                                        // Most titles open a new H5Activity that treats url as an
                                        // internal path; the three listed titles reload this
                                        // screen through setData, which also replaces the title.
                                        launchActivity(H5Activity.this,title,url,true);
                                    }else{
                                        setData(title,url);
                                    }
                                }
                            });
                }
            }
        }

        @JavascriptInterface
        @Override
        public void makingCall(String finalNumber) {
            //切到主线程拨打电话
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UISkipUtils.startCallDIAL(H5Activity.this, finalNumber);
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        // Each tab loads its page as an internal path with a type value (1 to 5, and 7) and marks
        // only its own icon as selected.
        switch (v.getId()){
            case R.id.back_iv:
                KeyboardUtils.hideInputSoft(this,v);
                finish();
                break;

            //教育
            case R.id.education_lay:
                setData("parents/pages/jiaxiao/index.html?type=1&",true);
                ll_setSelect(true,false,false,false,false,false,false);
                break;

            //健康
            case R.id.health_lay:
                setData("parents/pages/jiaxiao/index.html?type=2&",true);
                ll_setSelect(false,true,false,false,false,false,false);
                break;
            //课题
            case R.id.subject_lay:
                setData("parents/pages/jiaxiao/index.html?type=3&",true);
                ll_setSelect(false,false,true,false,false,false,false);
                break;
            //心理
            case R.id.psychology_lay:
                setData("parents/pages/jiaxiao/index.html?type=4&",true);
                ll_setSelect(false,false,false,true,false,false,false);
                break;
            //情感
            case R.id.emotion_lay:
                setData("parents/pages/jiaxiao/index.html?type=5&",true);
                ll_setSelect(false,false,false,false,true,false,false);
                break;
            //校园
            case R.id. school_lay:
                // The school tab uses the URL fetched by requestH5Url; while it is still null, a
                // click only repeats the request and the selection stays unchanged.
                if (url5 == null) {
                    requestH5Url(UsiApplication.getUisapplication().getSharedMobileNum(),"5");
                    break;
                }
                // Loaded as an external URL, so on this screen getWebUrl returns it without a
                // token.
                setData(url5, false);
                ll_setSelect(false,false,false,false,false,true,false);
                break;
            //其他
            case R.id.else_lay:
                setData("parents/pages/jiaxiao/index.html?type=7&",true);
                ll_setSelect(false,false,false,false,false,false,true);
                break;
        }

    }


    /**
     * Sets each icon's selected state in the order education, health, subject, psychology,
     * emotion, school, else; every caller passes exactly one true.
     */
    private void ll_setSelect(boolean b, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6) {
        educationIm.setSelected(b);
        healthIm.setSelected(b1);
        subjectIm.setSelected(b2);
        psychologyIm.setSelected(b3);
        emotionIm.setSelected(b4);
        schoolIm.setSelected(b5);
        elseIm.setSelected(b6);

    }


    /**
     * School tab URL from the last successful requestH5Url reply; null until one arrives.
     */
    String url5;
    /**
     *
     * 请求家长学校的url
     */
    private void requestH5Url(String phone,String type){

        // Request body holds the mobile number, the page type and the token; onCreate and the
        // school tab both ask for type 5.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("type", type);
        map.put("token", UsiApplication.getUisapplication().getSharedToken());

        // Runs on the io scheduler, is bound to this activity's lifecycle and delivers on the main
        // thread.
        ApiManager.getInstance().getApiSimpleService(ApiService.class)
                .getH5Url(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<H5UrlBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<H5UrlBean>() {

                    @Override
                    public void onSuccess(H5UrlBean messageBox) {
                        if(messageBox.getResult()!=null) {
                            // url5 is set only when the result code equals the zero_code string
                            // and datas is present; any other code shows the server's message.
                            if (getString(R.string.zero_code).equals(messageBox.getResult().getCode())) {

                                if(messageBox.getDatas()!=null) {

                                    url5=messageBox.getDatas().getUrl();

                                }
                            } else {
                                if(messageBox.getResult()!=null) {
                                    ToastUtils.showToast(messageBox.getResult().getMsg());
                                }
                            }
                        }
                    }

                    // Failures are ignored and url5 stays as it was, so a null url5 makes the
                    // school tab try again.
                    @Override
                    public void onFailure(Throwable e) {
                    }

                });
    }


    /**
     * 刷新H5界面
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "publish_dynamic_success")
    private void refreshWebView(String message){
        // Reloads only when the last bridge call was the Add action, so publish events from other
        // screens leave this page alone.
        if (mIsRefreshWebViewUrl){
            mWebView.reload();
        }
    }

    interface IKeyBoardVisibleListener{
        void onSoftKeyBoardVisible(boolean visible,int windowBottom);
    }
}
