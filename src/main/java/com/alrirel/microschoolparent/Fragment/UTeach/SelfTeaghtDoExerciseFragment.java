/*
 * Displays one self-study exercise question in a WebView and, for question type 1, an answer box
 * whose text is saved locally. setData stores the task, question, module and two mode flags, and
 * initUI runs once both that data and the view exist. Answers reach the local database and the
 * question bean through cacheResult, called from the Done button, the text watcher and the page's
 * completion callback. The static fields estimate, masteryDegree and answerTime on
 * SelfTeaghtDoExerciseActivity carry values back to the host. JavaScript callbacks arrive off the
 * main thread, so the view change they cause is posted to the answer box.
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
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtDoExerciseActivity;
import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.View.WebViewBaseFragment;
import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;
import com.alrirel.microschoolparent.db.utils.HomeworkTopicDBUtils;

import org.simple.eventbus.EventBus;

/**
 * 自学辅导do exercise
 */
public class SelfTeaghtDoExerciseFragment extends WebViewBaseFragment implements View.OnClickListener, TextWatcher, View.OnTouchListener {
    private QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean mQuestBean;
    /**
     * Stored with every cached answer so the local record is tied to this task.
     */
    private String taskId;

    private boolean isOnCreate;

    // 面板 ll
    private LinearLayout mAnswerBoxRootLl;
    // 完成
    private TextView mDoneTv;
    // 输入框
    private EditText mEditText;

    /**
     * The values "4" and "5" keep the answer box hidden, both in initUI and after a big-picture
     * status change.
     */
    private String moduleId;

    /**
     * When true, the answer box stays hidden, the page also receives answerTime, and completion
     * results go to the static masteryDegree field instead of the local cache.
     */
    private boolean isStudyTarget;

    /**
     * When true, the answer is also copied to SelfTeaghtDoExerciseActivity.estimate, both when it
     * is restored and when Done is pressed.
     */
    private boolean isEstimate;
    public SelfTeaghtDoExerciseFragment() {
        // Required empty public constructor
    }

    public static SelfTeaghtDoExerciseFragment newInstance() {
        return new SelfTeaghtDoExerciseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solid_learning_exercise;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    /**
     * Touching the edit box reveals Done, and pressing Done hides the keyboard and saves the
     * answer.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mWebView = (WebView) view.findViewById(R.id.details_web_view);
        mAnswerBoxRootLl = (LinearLayout) view.findViewById(R.id.answer_box_root_ll);
        mDoneTv = (TextView) view.findViewById(R.id.done_tv);
        mEditText = (EditText) view.findViewById(R.id.answer_box_et);
        // 事件
        mEditText.setOnTouchListener(this);
        mDoneTv.setOnClickListener(this);
        isOnCreate = true;
    }

    @Override
    protected void initData() {
        initUI();
    }

    /**
     * 设置数据
     */
    public void setData(String taskId, QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean bean, String moduleId, boolean isStudyTarget, boolean isEstimate) {
        // May be called before or after initView; initUI returns early until both the bean and the
        // view are present.
        this.taskId = taskId;
        mQuestBean = bean;
        this.moduleId = moduleId;
        this.isStudyTarget = isStudyTarget;
        this.isEstimate = isEstimate;
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        if (mQuestBean == null || !isOnCreate) {
            return;
        }
        // 题型1 显示输入框作答
        if (1 == mQuestBean.getQuesType()) {
            // 设置界面
            // moduleId 为5或4时不显示输入框
            if ("5".equals(moduleId) || "4".equals(moduleId)) {
                // The box is hidden, but it is still filled with the stored result, which onClick
                // could read.
                mAnswerBoxRootLl.setVisibility(View.GONE);
                mEditText.setText(mQuestBean.getResult());
            } else {
                if (isStudyTarget) {
                    mAnswerBoxRootLl.setVisibility(View.GONE);
                } else {
                    // 设置输入界面
                    mAnswerBoxRootLl.setVisibility(View.VISIBLE);
                    // The watcher is attached before setText, so restoring the saved answer also
                    // runs onTextChanged and sets the Done button's colour and enabled state.
                    mEditText.addTextChangedListener(this);
                    mEditText.setText(mQuestBean.getResult());
                    if (isEstimate) {
                        SelfTeaghtDoExerciseActivity.estimate = mQuestBean.getResult();
                    }
                }
            }
            // 加载页面
            setWebView(mWebView, mQuestBean.getQuesUrl(), new MyJsHandlerAbsAdapter());
        } else {
            if (isStudyTarget) {
                // In study-target mode the page also gets answerTime, the value js2appAnsweTime
                // last stored in the activity.
                String url = mQuestBean.getQuesUrl() + "&result=" + encodeParam(mQuestBean.getResult()) + "&time=" + encodeParam(SelfTeaghtDoExerciseActivity.answerTime);
                setWebView(mWebView, url, new MyJsHandlerAbsAdapter());
            } else {
                // 加载页面
                String url = mQuestBean.getQuesUrl() + "&result=" + encodeParam(mQuestBean.getResult());
                // For types other than 1 the stored result is passed to the page, which is
                // responsible for showing it.
                setWebView(mWebView, url, new MyJsHandlerAbsAdapter());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 输入发生变化
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text highlights and enables Done. Empty text greys and disables it and caches
        // the empty string, which overwrites the stored answer in the database and the bean.
        if (!TextUtils.isEmpty(s.toString())) {
            mDoneTv.setTextColor(ContextCompat.getColor(mDoneTv.getContext(), R.color.colorFF7024));
            mDoneTv.setEnabled(true);
        } else {
            mDoneTv.setTextColor(ContextCompat.getColor(mDoneTv.getContext(), R.color.color999999));
            mDoneTv.setEnabled(false);
            // 缓存到本地
            cacheResult(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // 收起键盘
        KeyboardUtils.hideInputSoft(v.getContext(), v);
        String result = mEditText.getText().toString();
        // Whitespace is stripped only when the box is visible; for example, " 1 2 " becomes "12".
        // If nothing is left after stripping, nothing is saved, but Done is hidden either way.
        if (mAnswerBoxRootLl.getVisibility() == View.VISIBLE) {
            result = result.replaceAll("\\s*", "");
        }
        if (!TextUtils.isEmpty(result)) {
            // 缓存到本地
            cacheResult(result);
            if (isEstimate){
                SelfTeaghtDoExerciseActivity.estimate = result;
            }
        }
        mDoneTv.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP reveals Done. Returning false lets the EditText still handle the touch
        // itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mDoneTv.setVisibility(View.VISIBLE);
        }
        return false;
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

    /**
     * 缓存result到本地
     */
    private void cacheResult(String result) {
        // Builds a record keyed by user, student, task, question id and type, and stores it. It
        // then writes the result into the bean so a later initUI restores it. It requires
        // mQuestBean to be set.
        HomeworkTopicEntity topicEntity = new HomeworkTopicEntity();
        topicEntity.setUserId(UsiApplication.getUisapplication().getSharedUseId());
        topicEntity.setStudentId(UsiApplication.getUisapplication().getChoseStudentId());
        topicEntity.setTaskId(taskId);
        topicEntity.setQuesId(mQuestBean.getQuesId());
        topicEntity.setQuesType(mQuestBean.getQuesType());
        topicEntity.setResult(result);
        HomeworkTopicDBUtils.storeTopic(topicEntity);
        // 保存在数据源中
        mQuestBean.setResult(result);
    }

    /**
     * js handler
     */
    class MyJsHandlerAbsAdapter extends JsHandlerAbsAdapter {
        @JavascriptInterface
        @Override
        public void setClickUrl(String name, String url) {
            HyperlinkH5Activity.launchActivity(getActivity(), url);
        }

        /**
         * web端答题完成回调
         */
        @JavascriptInterface
        @Override
        public void js2appQuestionDone(String masteryDegree) {
            // In study-target mode the mastery value is kept in the activity and the bean only;
            // otherwise it goes through cacheResult.
            if (isStudyTarget) {
                SelfTeaghtDoExerciseActivity.masteryDegree = masteryDegree;
                mQuestBean.setResult(masteryDegree);
            } else {
                // 缓存到本地
                cacheResult(masteryDegree);
            }
        }

        @JavascriptInterface
        @Override
        public void js2appAnsweTime(String time) {
            // Saved statically so initUI can pass it back to the page as the time parameter.
            SelfTeaghtDoExerciseActivity.answerTime = time;
        }

        @JavascriptInterface
        @Override
        public void js2ViewBigPictureStatus(final String status) {
            EventBus.getDefault().post(status, "view_big_picture_status");
            // 更换界面
            mAnswerBoxRootLl.post(new Runnable() {
                @Override
                public void run() {
                    // The box can reappear only when the status is "0" and the question is type 1.
                    // The same module and study-target rules as in initUI then decide its
                    // visibility, and any other status hides it.
                    if (!TextUtils.equals("0", status) || mQuestBean == null
                            || 1 != mQuestBean.getQuesType()) {
                        mAnswerBoxRootLl.setVisibility(View.GONE);
                        return;
                    }

                    if ("5".equals(moduleId) || "4".equals(moduleId)) {
                        mAnswerBoxRootLl.setVisibility(View.GONE);
                    } else {
                        if (isStudyTarget) {
                            mAnswerBoxRootLl.setVisibility(View.GONE);
                        } else {
                            // 设置输入界面
                            mAnswerBoxRootLl.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
}
