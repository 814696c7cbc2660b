/*
 * Displays a question's analysis page in a WebView. The page loads only once the view exists and a
 * question bean has been set, with whichever comes last triggering the load. Its JavaScript
 * handler reacts only to link clicks and big-picture status changes, and any other page callback
 * falls through to the base adapter.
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

public class SolidLearningAnalysisFragment extends WebViewBaseFragment {
    private QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean mQuestBean;
    private boolean isOnCreate;

    public static SolidLearningAnalysisFragment newInstance() {
        return new SolidLearningAnalysisFragment();
    }

    public SolidLearningAnalysisFragment() {

    }

    /**
     * Base teardown runs first, then the WebView's children are removed and it is destroyed.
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
    protected void initView(View rootView, Bundle savedInstanceState) {
        mWebView = (WebView)rootView.findViewById(R.id.details_web_view);
        isOnCreate = true;
    }

    @Override
    protected void initData() {
        initUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solid_learning_exercise;
    }

    public void setData(QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean) {
        this.mQuestBean = questItemBean;
        initUI();
    }

    private void initUI() {
        // The saved result is appended as a result parameter, so quesUrl must already hold a query
        // string for the ampersand to form a valid URL.
        if (mQuestBean != null && isOnCreate) {
            setWebView(mWebView, mQuestBean.getQuesUrl() + "&result=" + encodeParam(mQuestBean.getResult()), new MyJsHandlerAbsAdapter());
        }
    }

    /**
     * Returns false before initView has found the WebView.
     */
    public boolean canWbGoBack() {
        if (mWebView != null) {
            return mWebView.canGoBack();
        }

        return false;
    }

    public void wbGoBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    class MyJsHandlerAbsAdapter extends JsHandlerAbsAdapter {

        @Override
        @JavascriptInterface
        public void setClickUrl(String type, String url) {
            // Opens every link in HyperlinkH5Activity regardless of type.
            HyperlinkH5Activity.launchActivity(getActivity(), url);
        }

        @Override
        @JavascriptInterface
        public void js2ViewBigPictureStatus(String status) {
            // Rebroadcasts the page's status on EventBus and changes no state here.
            EventBus.getDefault().post(status, "view_big_picture_status");
        }
    }
}
