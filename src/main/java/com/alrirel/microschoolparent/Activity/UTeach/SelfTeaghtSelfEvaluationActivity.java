/*
 * Shows a self-evaluation task as a swipeable pager with one fragment page per question. onCreate
 * reads the task id from the launching intent, wires the views and listeners, and then requests
 * the task details. A successful response sets the title and page count and flattens every
 * module's questions into mQuestList, which the adapter reads for its page count and for each
 * page's data. Selecting a page updates the module-name and sequence bar. The answer sheet opens
 * from the right icon, from a left swipe on the last page, or from a "next_question" event on the
 * last page, while other EventBus events close the screen, jump to a question by id, or lock
 * paging.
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
import com.alrirel.microschoolparent.Fragment.UTeach.SelfTeaghtSelfEvaluationFragment;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.SwitchViewPager;
import com.alrirel.microschoolparent.api.UTeachService;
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
 * 自我评价界面
 */
public class SelfTeaghtSelfEvaluationActivity extends BaseActivity implements View.OnTouchListener {

    private TextView mModuleNameTv,mSequenceTv,mPageCountIv;
    private ImageView mBackIv,mRightIv;
    private TextView mTitleNameTv;

    public SwitchViewPager mTopicPageVp;

    /**
     * Flat question list across all modules, filled by getTopicData after a successful response.
     * The pager count and each page's data come from it, so it must be filled before
     * notifyDataSetChanged is called.
     */
    public List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mQuestList = new ArrayList<>();
    private MProgressDialog mProgressDialog;
    private String taskId;
    /**
     * Set only in onPageSelected, so it stays 0 until the user changes page.
     */
    public int SelectedPosition;
    private QuestDetailsBean mQuestDetailsBean;

    /**
     * Boxed so that mDownX can be null before the first recorded ACTION_DOWN. After each ACTION_UP
     * both are reset to 0f rather than null.
     */
    Float mUpX,mDownX;
    /**
     * Minimum swipe distance in pixels, read from the system configuration; onTouch needs it
     * before a left swipe counts.
     */
    private int mScaledTouchSlop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solid_learning_quest_details_layout);
        StatusBarUtils.setStatusLucency(this, true);
        // Registration lets the tagged private subscriber methods below receive events. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);

        taskId =getIntent().getStringExtra("taskId");
        // Order matters: findView creates the dialog and views, initEvent attaches listeners to
        // them, and initView sets the adapter before requestDetailList, whose success handler
        // notifies that adapter.
        findView();
        initEvent();
        initView();
        requestDetailList();

        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a finished activity; the dialog is also
        // cancelled so it does not outlive the window.
        EventBus.getDefault().unregister(this);
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    public static void launchActivity(Activity activity, String taskId){
        Intent intent = new Intent(activity, SelfTeaghtSelfEvaluationActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    /**
     * Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchActivity(Application application , String taskId){
        Intent intent = new Intent(application, SelfTeaghtSelfEvaluationActivity.class);
        intent.putExtra("taskId", taskId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    private void findView() {
        // The dialog is created and shown here with empty texts, then shown again by
        // requestDetailList and dismissed by either callback.
        mProgressDialog = MProgressDialog.show(this, "", "", true);

        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mRightIv = (ImageView) findViewById(R.id.right_iv);
        mModuleNameTv = (TextView) findViewById(R.id.module_name_tv);
        mSequenceTv = (TextView) findViewById(R.id.sequence_tv);
        mPageCountIv = (TextView) findViewById(R.id.page_count_iv);
        mTopicPageVp = (SwitchViewPager) findViewById(R.id.topic_page_vp);

    }

    private void initView() {
        // The adapter starts with a count of 0 because mQuestList is empty until the response
        // arrives.
        mTopicPageVp.setAdapter(new MFragmentAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not destroyed while the user swipes nearby.
        mTopicPageVp.setOffscreenPageLimit(3);
        mRightIv.setImageResource(R.drawable.selftaught_icon_submission);
    }

    private void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current fragment is null until the pager has set a primary item. If its web
                // content can go back, back navigates there instead of closing the screen.
                SelfTeaghtSelfEvaluationFragment fragment = ((MFragmentAdapter) mTopicPageVp.getAdapter()).getCurrentFragment();
                if (fragment != null && fragment.canWbGoBack()) {
                    //Web backward.
                    fragment.wbGoBack();
                } else {
                    finish();
                }
            }
        });

        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mQuestDetailsBean stays null until a successful response and is passed on as it
                // is.
                SelfTeaghtAnswerSheetActivity.launchActivityToEvaluation(SelfTeaghtSelfEvaluationActivity.this, mQuestDetailsBean, taskId,"自评");
            }
        });

        // onTouch always returns false, so the pager still handles its own swipes.
        mTopicPageVp.setOnTouchListener(this);
        mTopicPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                SelectedPosition = position;
                setInfoBar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a down on the last page is recorded. With an empty list, size() - 1 is -1 and never
        // matches, so nothing is stored.
        if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1 && ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A left swipe on the last question opens the answer sheet. mUpX < mDownX means the finger
        // moved left, and the distance must exceed the system touch slop so a tap does not count.
        // mDownX is a boxed Float that stays null until the first recorded ACTION_DOWN, so it is
        // checked for null before it is unboxed in the comparison.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // Example: down at x=500, up at x=420, slop 24: 420 < 500 and 80 > 24, so the answer
            // sheet opens.
            mUpX = event.getX();
            //该滑动距离必须是正值
            if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1 &&
                    mDownX != null &&
                    mUpX < mDownX &&
                    (Math.abs(mUpX-mDownX) > mScaledTouchSlop)) {
                SelfTeaghtAnswerSheetActivity.launchActivityToEvaluation(SelfTeaghtSelfEvaluationActivity.this, mQuestDetailsBean, taskId,"自评");
            }
            // After the reset, mDownX is 0, so an up event at x >= 0 cannot satisfy mUpX < mDownX
            // until a new down is recorded.
            mDownX = 0f;
            mUpX = 0f;
        }
        return false;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "close_self_evaluation")
    private void closeActivity(String s) {
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "self_evaluation_back_to_the_quest")
    private void changeVpCurrentItem(String tag) {
        // An empty tag is ignored. An id that matches no question leaves position at 0, which
        // jumps to the first question without animation.
        if (!TextUtils.isEmpty(tag)) {
            int position = 0;
            for (int i = 0; i < mQuestList.size(); i++) {
                if (tag.equals(mQuestList.get(i).getQuesId())) {
                    position = i;
                    break;
                }
            }
            mTopicPageVp.setCurrentItem(position, false);
        }
    }

    /**
     * 跳到下一题，已是最后一题时打开答题卡
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "next_question")
    private void nextQuestion(String s) {
        // Example: with 5 questions and index 4 showing, position is 5 and the count is not
        // greater than 5, so the answer sheet opens instead of moving the page.
        int position = mTopicPageVp.getCurrentItem() + 1;
        if (mTopicPageVp.getAdapter().getCount() > position) {
            mTopicPageVp.setCurrentItem(position, true);
        } else {
            SelfTeaghtAnswerSheetActivity.launchActivityToEvaluation(SelfTeaghtSelfEvaluationActivity.this, mQuestDetailsBean, taskId,"自评");
        }
    }

    @Override
    public void setTitileColor(int i) {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "view_big_picture_status")
    private void viewBigPictureStatus(String mStatus) {
        // Only "0" enables paging; any other value, including null, locks the pager.
        mTopicPageVp.setCanScroll(TextUtils.equals("0", mStatus));
    }

    public void setInfoBar(int count) {
        // count is a page index; out-of-range values are ignored. The sequence is 1-based, so
        // index 0 shows "1".
        if (mQuestList.size() > count) {
            QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mQuestList.get(count);
            if (questItemBean != null) {
                mModuleNameTv.setText(questItemBean.getModuleName());
                mSequenceTv.setText("" + (count + 1));
            }
        }
    }


    private void requestDetailList() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        // The request runs on the IO scheduler, and the callbacks are delivered on the main thread
        // so they can touch views.
        ApiManager.getInstance()
                .getApiUTeachService(UTeachService.class)
                .getPrepareNeedEval(taskId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<QuestDetailsBean>() {

                    @Override
                    public void onSuccess(QuestDetailsBean questListBean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (questListBean.getResult() != null) {
                            // Only a result code equal to the zero_code string counts as success;
                            // any other code shows the server message. A null result dismisses the
                            // dialog and shows nothing.
                            if (getString(R.string.zero_code).equals(questListBean.getResult().getCode())) {
                                mQuestDetailsBean=questListBean;
                                if (questListBean.getDatas() != null) {
                                    mTitleNameTv.setText(questListBean.getDatas().getTaskName());
                                    mPageCountIv.setText(String.valueOf(questListBean.getDatas().getPageCount()));
                                    //组装数据
                                    if (questListBean.getDatas().getModuleList() != null) {
                                        // getTopicData appends and does not clear mQuestList, so
                                        // it relies on this request running once per activity.
                                        getTopicData(questListBean.getDatas().getModuleList());
                                        AppLog.e(" mQuestList " + mQuestList.size());
                                        //设置第一题的模块名称与序号
                                        if (mQuestList.size() > 0) {
                                            if (mTopicPageVp.getAdapter() != null) {
                                                // Because getItemPosition returns POSITION_NONE,
                                                // this notification rebuilds every page against the
                                                // filled list.
                                                mTopicPageVp.getAdapter().notifyDataSetChanged();
                                            }
                                            // onPageSelected does not fire for the initial page,
                                            // so the bar for index 0 is filled here.
                                            setInfoBar(0);
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showToast(questListBean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 将各模块下的题目展开到题目列表，并记录所属模块名称
     */
    private void getTopicData(List<QuestDetailsBean.DatasBean.ModuleItemBean> moduleItemBeans) {
        // Skips null modules, null question lists and null questions, and stamps each question
        // with its module's name. Example: modules A [q1, q2] and B [null, q3] give q1, q2, q3
        // named A, A, B.
        for (QuestDetailsBean.DatasBean.ModuleItemBean moduleItemBean : moduleItemBeans) {
            if (moduleItemBean == null) {
                continue;
            }
            if (moduleItemBean.getQuesList() != null) {
                String moduleName = moduleItemBean.getModuleName();
                for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questBean : moduleItemBean.getQuesList()) {
                    //跳过空题目
                    if (questBean == null) {
                        continue;
                    }
                    questBean.setModuleName(moduleName);
                    mQuestList.add(questBean);
                }
            }
        }
    }

    class MFragmentAdapter extends FragmentStatePagerAdapter {

        private SelfTeaghtSelfEvaluationFragment mCurrentFragment;

        public MFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment is created empty; its question is attached in instantiateItem.
            return SelfTeaghtSelfEvaluationFragment.newInstance();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SelfTeaghtSelfEvaluationFragment myFragment =
                    (SelfTeaghtSelfEvaluationFragment) super.instantiateItem(container, position);
            // Runs for new and restored fragments alike, so every page receives its question
            // again. position must be below mQuestList.size().
            myFragment.setData(mQuestList.get(position) ,SelfTeaghtSelfEvaluationActivity.this);
            return myFragment;
        }

        @Override
        public int getCount() {
            return mQuestList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Remembers the visible fragment so the back button can ask it about web history.
            mCurrentFragment = (SelfTeaghtSelfEvaluationFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes the pager discard and recreate all pages on every notifyDataSetChanged instead
            // of keeping stale ones.
            return POSITION_NONE;
        }

        private SelfTeaghtSelfEvaluationFragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }

}
