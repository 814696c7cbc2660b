/*
 * Renders one exercise question in a WebView and records the answer in the local database. Type 1
 * questions get a native answer box: typing toggles the Done button, pressing Done stores the text
 * with whitespace stripped, and touching the box brings Done back. Other types are answered inside
 * the page, which reports back through js2appQuestionDone. Both routes end in cacheResult, which
 * writes a HomeworkTopicEntity and mirrors the answer into the shared question bean, so setData
 * must have supplied taskId and the bean beforehand.
 */
package com.alrirel.microschoolparent.Fragment.UTeach;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.HyperlinkH5Activity;
import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.View.WebViewBaseFragment;
import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;
import com.alrirel.microschoolparent.db.utils.HomeworkTopicDBUtils;

import org.simple.eventbus.EventBus;

public class SolidLearningDoExerciseFragment extends WebViewBaseFragment implements View.OnClickListener, TextWatcher,
        View.OnTouchListener {
    private String taskId;
    private QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean mQuestBean;
    private LinearLayout mAnswerBoxRootLl;
    private EditText mEditText;
    private TextView mDoneTv;
    private boolean isOnCreate;

    public static SolidLearningDoExerciseFragment newInstance() {
        SolidLearningDoExerciseFragment fragment = new SolidLearningDoExerciseFragment();
        return fragment;
    }

    public SolidLearningDoExerciseFragment() {

    }

    /**
     * Base teardown runs first, then the WebView is emptied and destroyed.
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
        mAnswerBoxRootLl = (LinearLayout)rootView.findViewById(R.id.answer_box_root_ll);
        mDoneTv = (TextView)rootView.findViewById(R.id.done_tv);
        mEditText = (EditText)rootView.findViewById(R.id.answer_box_et);
        mEditText.setOnTouchListener(this);
        mDoneTv.setOnClickListener(this);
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

    public void setData(String taskId, QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean) {
        this.taskId = taskId;
        this.mQuestBean = questItemBean;
        initUI();
    }

    /**
     * Loads only once initView has run and setData has supplied a bean.
     */
    private void initUI() {
        if (mQuestBean != null && isOnCreate) {
            if (1 == mQuestBean.getQuesType()) {
                mAnswerBoxRootLl.setVisibility(View.VISIBLE);
                // The watcher is attached before setText, so restoring the saved answer fires
                // onTextChanged. A non-empty answer enables Done, while an empty or null one
                // disables it and writes an empty result to the database.
                mEditText.addTextChangedListener(this);
                mEditText.setText(mQuestBean.getResult());
                // For type 1 the answer lives in the native box, so the page URL is loaded without
                // a result parameter.
                setWebView(mWebView, mQuestBean.getQuesUrl(), new MyJsHandlerAbsAdapter());
            } else {
                setWebView(mWebView, mQuestBean.getQuesUrl() + "&result=" + encodeParam(mQuestBean.getResult()), new MyJsHandlerAbsAdapter());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
        // Only the empty case is cached here, so clearing the box overwrites the stored answer at
        // once, while non-empty text waits for Done.
        if (!TextUtils.isEmpty(text.toString())) {
            mDoneTv.setTextColor(ContextCompat.getColor(mDoneTv.getContext(), R.color.colorFF7024));
            mDoneTv.setEnabled(true);
        } else {
            mDoneTv.setTextColor(ContextCompat.getColor(mDoneTv.getContext(), R.color.color999999));
            mDoneTv.setEnabled(false);
            cacheResult(text.toString());
        }
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideInputSoft(view.getContext(), view);
        String text = mEditText.getText().toString();
        if (mAnswerBoxRootLl.getVisibility() == View.VISIBLE) {
            // The pattern removes every whitespace character, so ' 1 2 ' is stored as '12'.
            text = text.replaceAll("\\s*", "");
        }
        // Empty text is not stored here because onTextChanged has already cached the empty value.
        if (!TextUtils.isEmpty(text)) {
            cacheResult(text);
        }
        // Done stays hidden until the next touch release in the answer box.
        mDoneTv.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mDoneTv.setVisibility(View.VISIBLE);
        }
        // Returning false lets the EditText still handle the touch itself, so focus and cursor
        // placement keep working.
        return false;
    }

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
     * 缓存作答结果到本地数据库
     */
    private void cacheResult(String result) {
        // Each row carries the logged-in user, the chosen student, the task, and the question id
        // and type alongside the answer, and mQuestBean must be non-null here.
        HomeworkTopicEntity entity = new HomeworkTopicEntity();
        entity.setUserId(UsiApplication.getUisapplication().getSharedUseId());
        entity.setStudentId(UsiApplication.getUisapplication().getChoseStudentId());
        entity.setTaskId(taskId);
        entity.setQuesId(mQuestBean.getQuesId());
        entity.setQuesType(mQuestBean.getQuesType());
        entity.setResult(result);

        HomeworkTopicDBUtils.storeTopic(entity);
        // Updating the bean means a later initUI restores this answer instead of the earlier one.
        mQuestBean.setResult(result);
    }

    class MyJsHandlerAbsAdapter extends JsHandlerAbsAdapter {

        @Override
        @JavascriptInterface
        public void setClickUrl(String type, String url) {
            HyperlinkH5Activity.launchActivity(getActivity(), url);
        }

        @Override
        @JavascriptInterface
        public void js2appQuestionDone(String result) {
            // The page's answer goes through the same database path as the native box.
            cacheResult(result);
        }

        @Override
        @JavascriptInterface
        public void js2ViewBigPictureStatus(final String status) {
            EventBus.getDefault().post(status, "view_big_picture_status");
            // View changes must run on the main thread, so the visibility update is posted to the
            // answer box instead of being applied on the JavaScript bridge thread.
            mAnswerBoxRootLl.post(new Runnable() {
                @Override
                public void run() {
                    // The box shows only when the status is "0" and the question is type 1. For
                    // example, status "1" on a type 1 question hides it, as does any status on
                    // another type.
                    mAnswerBoxRootLl.setVisibility(TextUtils.equals("0", status) &&
                            mQuestBean != null && 1 == mQuestBean.getQuesType() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
