/*
 * Shows one self-study question's analysis page in a WebView, loading the question URL with the
 * stored result appended as a result parameter. The page loads once both the view exists and
 * setData has supplied a question, whichever happens last. Links clicked in the page open a
 * separate H5 activity, and big-picture status changes are posted on the event bus. canWbGoBack
 * and wbGoBack let the host step back through the page's own history.
 */
package com.alrirel.microschoolparent.Fragment.UTeach;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alrirel.microschoolparent.Activity.HyperlinkH5Activity;
import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.WebViewBaseFragment;

import org.simple.eventbus.EventBus;

/**
 * 自学辅导题目解析
 */
public class SelfTeaghtAnalysisFragment extends WebViewBaseFragment {
    private QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean mQuestBean;

    /**
     * Set once the WebView is found; initUI waits for it so a setData call that arrives early does
     * not touch a null view.
     */
    private boolean isOnCreate;

    public static SelfTeaghtAnalysisFragment newInstance() {
        return new SelfTeaghtAnalysisFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solid_learning_exercise;
    }

    /**
     * Destroys the WebView together with the fragment's view; the null check covers a view that
     * never finished initialising.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mWebView = (WebView) view.findViewById(R.id.details_web_view);
        isOnCreate = true;
    }

    @Override
    protected void initData() {
        initUI();
    }

     /**
     * 设置数据
     */
    public void setData(QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean bean) {
        mQuestBean = bean;
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        if (mQuestBean == null || !isOnCreate) {
            return;
        }

        // The result is passed through encodeParam before it is appended to the question URL.
        String url = mQuestBean.getQuesUrl() + "&result=" + encodeParam(mQuestBean.getResult());
        setWebView(mWebView, url, new MyJsHandlerAbsAdapter());
    }

    /**
     * web view 是否可以返回
     */
    public boolean canWbGoBack() {
        if (mWebView != null) {
            return mWebView.canGoBack();
        }
        return false;
    }

    /**
     * wb返回
     */
    public void wbGoBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    class MyJsHandlerAbsAdapter extends JsHandlerAbsAdapter {
        @JavascriptInterface
        @Override
        public void setClickUrl(String name, String url) {
            HyperlinkH5Activity.launchActivity(getActivity(), url);
        }

        @JavascriptInterface
        @Override
        public void js2ViewBigPictureStatus(String status) {
            // Posts the status under the view_big_picture_status tag for subscribers elsewhere.
            EventBus.getDefault().post(status, "view_big_picture_status");
        }
    }
}
