/*
 * Shows a solid-learning self-evaluation question in a WebView and reports the page's answer back
 * to the app. Loading waits until both initView has found the WebView and setData has supplied a
 * bean, in either order. A finished question updates the shared bean and posts "next_question" on
 * EventBus, while link clicks and picture status are forwarded the same way as in the other
 * question fragments.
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

public class SolidLearningSelfEvaluationFragment extends WebViewBaseFragment {
    private QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean mQuestBean;
    private boolean isOnCreate;

    public static SolidLearningSelfEvaluationFragment newInstance() {
        return new SolidLearningSelfEvaluationFragment();
    }

    public SolidLearningSelfEvaluationFragment() {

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

    /**
     * Called from both initData and setData, and only the later of the two finds both conditions
     * true and loads the page.
     */
    private void initUI() {
        if (mQuestBean != null && isOnCreate) {
            // The current result is passed as a URL parameter; the quesUrl must already contain a
            // "?" for the "&" to be valid, and a null result becomes an empty value.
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

    /**
     * WebView invokes these methods on a background thread, not the main thread.
     */
    class MyJsHandlerAbsAdapter extends JsHandlerAbsAdapter {

        @Override
        @JavascriptInterface
        public void setClickUrl(String type, String url) {
            // Every link opens in HyperlinkH5Activity, and the type is ignored.
            HyperlinkH5Activity.launchActivity(getActivity(), url);
        }

        @Override
        @JavascriptInterface
        public void js2appQuestionDone(String result) {
            // The bean is shared with whoever called setData, so the new result is visible to
            // them. The "next_question" event carries an empty payload.
            mQuestBean.setResult(result);
            EventBus.getDefault().post("", "next_question");
        }

        @Override
        @JavascriptInterface
        public void js2ViewBigPictureStatus(String status) {
            // Forwards the page's status string unchanged under the view_big_picture_status tag.
            EventBus.getDefault().post(status, "view_big_picture_status");
        }
    }
}
