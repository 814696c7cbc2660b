/*
 * Shows one self-evaluation question as a web page in a WebView and passes the page's JavaScript
 * callbacks back to the app. The page loads only after two things have happened: initView has
 * found the WebView and set isOnCreate, and setData has supplied a question bean. The two can
 * arrive in either order, because whichever of initData or setData runs second triggers initUI.
 * When the page reports the question done, the answer is written into the shared bean and a
 * "next_question" event is posted on EventBus.
 */
package com.alrirel.microschoolparent.Fragment.UTeach;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alrirel.microschoolparent.Activity.HyperlinkH5Activity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtSelfEvaluationActivity;
import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.WebViewBaseFragment;

import org.simple.eventbus.EventBus;

public class SelfTeaghtSelfEvaluationFragment extends WebViewBaseFragment {
    private SelfTeaghtSelfEvaluationActivity activity;
    private int index;
    private boolean isOnCreate;
    private QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean mQuestBean;
    public static SelfTeaghtSelfEvaluationFragment newInstance() {
        SelfTeaghtSelfEvaluationFragment fragment = new SelfTeaghtSelfEvaluationFragment();
        return fragment;
    }

    public SelfTeaghtSelfEvaluationFragment() {

    }

    /**
     * Base teardown runs first, then the WebView loses its children and is destroyed.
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

    public void setData(QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean, SelfTeaghtSelfEvaluationActivity activity) {
        this.mQuestBean = questItemBean;
        this.activity = activity;
        initUI();
    }

    private void initUI() {
        // If either precondition is missing this does nothing, and the later of initData or
        // setData tries again.
        if (mQuestBean != null && isOnCreate) {
            // The saved answer is appended as a "result" parameter, so the quesUrl is expected to
            // already carry a query string; a null result is appended as an empty value.
            setWebView(mWebView, mQuestBean.getQuesUrl() + "&result=" + encodeParam(mQuestBean.getResult()), new MyJsHandlerAbsAdapter());
        }
    }

    /**
     * Returns false until initView has found the WebView.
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
     * WebView calls these methods on a background thread, not the main thread.
     */
    class MyJsHandlerAbsAdapter extends JsHandlerAbsAdapter {
        @Override
        @JavascriptInterface
        public void setClickUrl(String type, String url) {
            // The type argument is ignored, so every link opens in HyperlinkH5Activity.
            HyperlinkH5Activity.launchActivity(getActivity(), url);
        }

        @Override
        @JavascriptInterface
        public void js2appQuestionDone(String result) {
            // The bean is the object passed to setData, so whoever holds it sees the new result.
            // The event's payload is empty and only its tag matters.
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
