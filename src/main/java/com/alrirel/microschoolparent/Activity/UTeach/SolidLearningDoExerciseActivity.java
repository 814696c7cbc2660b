/*
 * Shows a self-study task's questions one per page in a ViewPager and opens an answer sheet from
 * the toolbar or from a left swipe on the last page. onCreate loads the task's question detail
 * from the network. The modules in the response are flattened into one question list, and each
 * question's saved local answer is merged in before the pager is refreshed. The pager, the info
 * bar and the swipe detection all read that one shared list, mQuestList. EventBus messages can
 * close this screen, jump to a question by id, or lock paging while a large picture is open.
 * Paging is also locked while the soft keyboard is showing.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.Fragment.UTeach.SolidLearningDoExerciseFragment;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.SoftKeyboardStateHelper;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.SwitchViewPager;
import com.alrirel.microschoolparent.View.dialog.HomeworkGuideDialog;
import com.alrirel.microschoolparent.api.UTeachService;
import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;
import com.alrirel.microschoolparent.db.utils.HomeworkTopicDBUtils;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 名称： UTeach-->做练习界面。
 */

public class SolidLearningDoExerciseActivity extends BaseActivity implements View.OnTouchListener {

    private ImageView mBackIv;
    private TextView mTitleNameTv;
    private ImageView mRightIv;
    private TextView mModuleNameTv;
    private TextView mSequenceTv;
    private TextView mPageCountIv;
    private SwitchViewPager mTopicPageVp;
    private String taskId;
    private MProgressDialog mProgressDialog;
    //题目列表
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mQuestList = new ArrayList<>();
    /**
     * Holds the full response, set only when the result code matches zero_code. It stays null
     * until then and is passed as-is to the answer sheet.
     */
    private QuestDetailsBean mQuestDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solid_learning_quest_details_layout);
        StatusBarUtils.setStatusLucency(this, true);
            // Registration is needed for the @Subscriber methods below to receive tagged events.
            // onDestroy unregisters it.
            EventBus.getDefault().register(this);
        guideDialog();
        taskId = getIntent().getStringExtra("taskId");
        AppLog.e(" taskId "+taskId);
        initView();
        initEvent();
        initUI();
        requestDetailList();
        // The system touch slop in pixels is the minimum horizontal distance a swipe must travel
        // to count as a left swipe on the last page.
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    private void guideDialog() {
        // The "isFisrt" preference defaults to true. It is set to false before the dialog is
        // shown, so the guide appears only on the first open while the preferences persist.
        if(UsiApplication.getUisapplication().sp.getBoolean("isFisrt",true)){
            UsiApplication.getUisapplication().sp.edit().putBoolean("isFisrt",false).commit();
            HomeworkGuideDialog dialog = new HomeworkGuideDialog(this);
            dialog.show();
        }
    }

    @Override
    public void setTitileColor(int color) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    public static void launchActivity(Activity activity, String taskId) {
        Intent intent = new Intent(activity, SolidLearningDoExerciseActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }
    /**
     * Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK, which the
     * Activity variant does not need.
     */
    public static void launchActivity(Application application, String taskId) {
        Intent intent = new Intent(application, SolidLearningDoExerciseActivity.class);
        intent.putExtra("taskId", taskId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }


    private void initView() {
        // Created and shown at once. requestDetailList calls show again and dismisses it on
        // success or failure.
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mRightIv = (ImageView) findViewById(R.id.right_iv);
        mModuleNameTv = (TextView) findViewById(R.id.module_name_tv);
        mSequenceTv = (TextView) findViewById(R.id.sequence_tv);
        mPageCountIv = (TextView) findViewById(R.id.page_count_iv);
        mTopicPageVp = (SwitchViewPager) findViewById(R.id.topic_page_vp);
    }

    private void initUI() {
        // The adapter starts with zero pages because mQuestList is empty. It is filled when the
        // request succeeds.
        mTopicPageVp.setAdapter(new MFragmentAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current one alive.
        mTopicPageVp.setOffscreenPageLimit(3);
        mRightIv.setImageResource(R.drawable.selftaught_icon_submission);
    }

    private void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the visible question fragment reports that it can go back, the back arrow
                // goes back inside it. Otherwise the activity closes.
                SolidLearningDoExerciseFragment fragment = ((MFragmentAdapter) mTopicPageVp.getAdapter()).getCurrentFragment();
                if (fragment != null && fragment.canWbGoBack()) {
                    fragment.wbGoBack();
                } else {
                    finish();
                }
            }
        });
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SolidLearningAnswerSheetActivity.launchActivity(SolidLearningDoExerciseActivity.this, mQuestDetailsBean, taskId,"做题");
            }
        });//touch事件要做细微处理，要从左查看最后一题
        mTopicPageVp.setOnTouchListener(this);
        mTopicPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setInfoBar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        new SoftKeyboardStateHelper(getWindow().getDecorView())
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        if (mTopicPageVp != null) {
                            // Paging is disabled while the keyboard is open so that gestures
                            // during typing do not change the question.
                            mTopicPageVp.setCanScroll(false);
                        }
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        if (mTopicPageVp != null) {
                            mTopicPageVp.setCanScroll(true);
                        }
                    }
                });

    }

    //touch事件要做细微处理，要从左查看最后一题
    Float mDownX;
    /**
     * These are boxed Floats so that onTouch can tell when no down position has been recorded yet,
     * which is null until the first down on the last page.
     */
    Float mUpX;
    private int mScaledTouchSlop;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down X is recorded only on the last page. dispatchTouchEvent sees it before the
        // pager's onTouch handles the matching up. With an empty list, size() - 1 is -1, so
        // nothing is recorded.
        if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mUpX = event.getX();
            if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1) {//在最后一个viewPager滑动
                // Example with a slop of 24px: a down at x=600 and an up at x=500 is a leftward
                // move of 100 > 24, so the answer sheet opens. An up at x=590 moves only 10, so
                // nothing happens.
                if (mDownX != null && mUpX < mDownX && Math.abs(mUpX - mDownX) > mScaledTouchSlop) {//向左滑，并且超过阈值，弹出答题页面

                    SolidLearningAnswerSheetActivity.launchActivity(this, mQuestDetailsBean, taskId, "做题");

                }
            }
            // Both values are reset to 0, not null, after every up event on any page.
            mDownX = 0f;
            mUpX = 0f;
        }
        // Returning false lets the ViewPager still process the gesture itself.
        return false;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "close_do_exercise")
    private void closeActivity(String s) {
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "do_exercise_back_to_the_quest")
    private void changeVpCurrentItem(String quesId) {
        int position = 0;
        if(!TextUtils.isEmpty(quesId)){
            for(int i = 0; i< mQuestList.size(); i++){
                if(quesId.equals(mQuestList.get(i).getQuesId())){
                    position = i;
                    break;
                }
            }
            mTopicPageVp.setCurrentItem(position,false);
        }
    }

    //viewpager禁止滚动----查看大图的时候
    @Subscriber(mode = ThreadMode.MAIN, tag = "view_big_picture_status")
    private void viewBigPictureStatus(String status) {
        // A status of "0" re-enables paging. Any other value, including null, disables it.
        mTopicPageVp.setCanScroll(TextUtils.equals("0", status));
    }

    private void setInfoBar(int position) {
        // Also covers calls before data arrives, when the list is empty.
        if (mQuestList.size() <= position) {//做一次保险，避免数组越界
            return;
        }
        QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mQuestList.get(position);
        if (questItemBean != null) {
            mModuleNameTv.setText(questItemBean.getModuleName());
            // The sequence shown is 1-based, so position 0 displays "1".
            mSequenceTv.setText(String.valueOf(position + 1));
        }
    }

    /**
     * 请求网络数据
     */
    private void requestDetailList() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        // The request runs on the io scheduler and delivers on the main thread, because the
        // callbacks update views and the adapter. bindToLifecycle ends it with the activity.
        ApiManager.getInstance().getApiUTeachService(UTeachService.class)
                .getDoExerciseDetails(getIntent().getStringExtra("taskId"))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<QuestDetailsBean>() {
                    @Override
                    public void onSuccess(QuestDetailsBean questDetailsBean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (questDetailsBean.getResult() != null) {
                            // A result code equal to the zero_code string marks success. Any other
                            // code shows the server message instead.
                            if (getString(R.string.zero_code).equals(questDetailsBean.getResult().getCode())) {
                                mQuestDetailsBean = questDetailsBean;
                                if (questDetailsBean.getDatas() != null) {
                                    mTitleNameTv.setText(questDetailsBean.getDatas().getTaskName());
                                    mPageCountIv.setText(String.valueOf(questDetailsBean.getDatas().getPageCount()));
                                    if (questDetailsBean.getDatas().getModuleList() != null) {
                                        // The list is appended to rather than replaced. Saved
                                        // answers are merged in by checkCache before
                                        // notifyDataSetChanged, so the fragments receive questions
                                        // that already carry any stored result.
                                        mQuestList.addAll(getTopicData(questDetailsBean.getDatas().getModuleList()));
                                        checkCache(mQuestList);
                                        if (mQuestList.size() > 0) {
                                            if (mTopicPageVp.getAdapter() != null) {
                                                mTopicPageVp.getAdapter().notifyDataSetChanged();
                                            }
                                            // setInfoBar is called directly because onPageSelected
                                            // is not fired for the initial page 0.
                                            setInfoBar(0);
                                        }
                                    }
                                }
                            } else {//请求失败
                                ToastUtils.showToast(questDetailsBean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(t.getMessage());
                    }
                });
    }

    /**
     * A single entity is reused, with only quesId changing per question. Each lookup is therefore
     * keyed by user, chosen student, task and question. When a row exists, its result overwrites
     * the bean's result. Questions with no row keep the result from the server.
     */
    private void checkCache(List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> questList) {
        HomeworkTopicEntity entity = new HomeworkTopicEntity();
        entity.setUserId(UsiApplication.getUisapplication().getSharedUseId());
        entity.setStudentId(UsiApplication.getUisapplication().getChoseStudentId());
        entity.setTaskId(taskId);
        for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean bean : questList) {
            entity.setQuesId(bean.getQuesId());
            HomeworkTopicEntity questsLists = HomeworkTopicDBUtils.queryTopic(entity);
            if (questsLists != null) {
                bean.setResult(questsLists.getResult());
            }
        }
    }

    /**
     * Flattens modules into one ordered list and stamps each question with its module name for the
     * info bar. Null modules, null question lists and null questions are skipped. Example: module
     * A with 2 questions and module B with 3 give 5 pages, where indices 0–1 show A and indices
     * 2–4 show B.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> getTopicData(List<QuestDetailsBean.DatasBean.ModuleItemBean> moduleList) {
        List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> dataList = new ArrayList<>();
        for (QuestDetailsBean.DatasBean.ModuleItemBean moduleItemBean : moduleList) {
            if (moduleItemBean != null && moduleItemBean.getQuesList() != null) {
                String moduleName = moduleItemBean.getModuleName();
                for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean : moduleItemBean.getQuesList()) {
                    if (questItemBean == null) {
                        continue;
                    }
                    questItemBean.setModuleName(moduleName);
                    dataList.add(questItemBean);
                }
            }
        }
        return dataList;
    }

    /**
     * Tracks the visible fragment so the back arrow can ask it whether it can go back.
     */
    class MFragmentAdapter extends FragmentStatePagerAdapter {
        private SolidLearningDoExerciseFragment mCurrentFragment;

        public MFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns an empty fragment. Its question is attached in instantiateItem.
            return SolidLearningDoExerciseFragment.newInstance();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // instantiateItem runs for both new and restored fragments, so calling setData here
            // always binds the fragment to the question currently at that position.
            SolidLearningDoExerciseFragment childFragment =
                    (SolidLearningDoExerciseFragment) super.instantiateItem(container, position);
            childFragment.setData(taskId, mQuestList.get(position));
            return childFragment;
        }

        @Override
        public int getCount() {
            return mQuestList.size();
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentFragment = (SolidLearningDoExerciseFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        private SolidLearningDoExerciseFragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard and rebuild every page, so
            // fragments created while the list was empty are replaced.
            return POSITION_NONE;
        }
    }
}
