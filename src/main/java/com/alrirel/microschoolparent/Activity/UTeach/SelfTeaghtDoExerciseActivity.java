/*
 * Runs an exercise session for one task: it fetches the task's questions from the UTeach service,
 * flattens them out of their modules into one list, restores locally cached answers, and shows one
 * fragment per question in a pager. A one-second Handler loop counts elapsed time, starting from
 * the value stored for the same user, student and task, and saves it back when the screen stops or
 * the answer sheet opens. The answer sheet opens from the submit icon or from a left swipe on the
 * last question, and both paths pause the timer, save it and pass a minute count plus the static
 * masteryDegree and estimate. EventBus messages can close the screen, jump to a question or lock
 * paging.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.alrirel.microschoolparent.Fragment.UTeach.SelfTeaghtDoExerciseFragment;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.SoftKeyboardStateHelper;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.TimeUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.SwitchViewPager;
import com.alrirel.microschoolparent.View.dialog.HomeworkGuideDialog;
import com.alrirel.microschoolparent.api.UTeachService;
import com.alrirel.microschoolparent.db.greendao.entity.HomeWorkTimeEntity;
import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;
import com.alrirel.microschoolparent.db.utils.HomeWorkTimeDBUtils;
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
 * 习题做题界面
 *
 */

public class SelfTeaghtDoExerciseActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Horizontal touch positions for the swipe-to-submit gesture. mDownX is written by
     * dispatchTouchEvent only while the last question is showing, stays null until that first
     * happens, and both are reset to 0f after every ACTION_UP in onTouch.
     */
    Float mDownX;
    Float mUpX;
    private ImageView mBackIv;
    private TextView mTitleNameTv;
    private ImageView mRightIv;
    private TextView mModuleNameTv;
    private TextView mSequenceTv;
    private ImageView mRightTimerIv;
    private TextView mRightTimerTv;
    private TextView mPageCountIv;
    private SwitchViewPager mTopicPageVp;
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mQuestList = new ArrayList<>();
    private QuestDetailsBean mQuestDetailsBean;
    private String taskId;
    /**
     * Static, so every instance shares them. masteryDegree and estimate are forwarded to the
     * answer sheet, and all three are reset to empty strings in onDestroy.
     */
    public static String masteryDegree;
    public static String answerTime;
    public static String estimate;
    /**
     * 横向滑动滑动处理
     */
    private int mScaledTouchSlop;
    /**
     * 处理时间
     */
    private Handler mHandle = new Handler();
    /**
     * 是否暂停
     */
    private boolean isPause = false;
    /**
     * 当前计时
     */
    private long currentSecond = 0;

    /**
     * Created in initView, shown while the detail request runs, dismissed on success or failure,
     * and cancelled and cleared in onDestroy.
     */
    private MProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: taskId must be read before queryTaskTime, which keys the stored
        // time on it; views must exist before initEvent and initUI use them; and initUI starts the
        // timer, so currentSecond must already hold the restored value.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solid_learning_quest_details_layout);
        StatusBarUtils.setStatusLucency(this, true);
        EventBus.getDefault().register(this);
        guideDialog();
        taskId = getIntent().getStringExtra("taskId");
        queryTaskTime();
        initView();
        initEvent();
        initUI();
        requestDetailList();
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    @Override
    public void setTitileColor(int color) {

    }

    private void guideDialog(){
        // The guide shows only while the "isFisrt" preference is missing or true. commit() writes
        // false synchronously, so later launches skip the dialog.
        if (UsiApplication.getUisapplication().sp.getBoolean("isFisrt",true)){
            UsiApplication.getUisapplication().sp.edit().putBoolean("isFisrt",false).commit();
            new HomeworkGuideDialog(this).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering from EventBus stops events reaching a finished screen. Removing all
        // pending Handler callbacks ends the timer loop so it no longer updates the text view
        // after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mProgressDialog){
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
        masteryDegree ="";
        answerTime = "";
        estimate = "";
        if(mHandle != null){
            mHandle.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Both overloads pass the id under the "taskId" extra that onCreate and requestDetailList
     * read. The Application variant adds FLAG_ACTIVITY_NEW_TASK because Android requires it when
     * an activity is started from a non-activity context.
     */
    public static void launchActivity(Activity activity, String homeworkId) {
        Intent intent = new Intent(activity, SelfTeaghtDoExerciseActivity.class);
        intent.putExtra("taskId", homeworkId);
        activity.startActivity(intent);
    }

    public static void launchActivity(Application application, String homeworkId) {
        Intent intent = new Intent(application, SelfTeaghtDoExerciseActivity.class);
        intent.putExtra("taskId", homeworkId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    private void initView() {
        mProgressDialog = MProgressDialog.show(this,"","",true);
        mBackIv = findViewById(R.id.back_iv);
        mTitleNameTv = findViewById(R.id.title_name_tv);
        mRightIv = findViewById(R.id.right_iv);
        mRightTimerIv = findViewById(R.id.timer_iv);
        mRightTimerTv = findViewById(R.id.timer_tv);
        mModuleNameTv = findViewById(R.id.module_name_tv);
        mSequenceTv = findViewById(R.id.sequence_tv);
        mPageCountIv = findViewById(R.id.page_count_iv);
        mTopicPageVp = findViewById(R.id.topic_page_vp);
    }

    private void initUI() {
        // The adapter is attached while mQuestList is still empty, so it reports zero pages until
        // the request succeeds and calls notifyDataSetChanged.
        mTopicPageVp.setAdapter(new MFragmentAdapter(getSupportFragmentManager()));
        mTopicPageVp.setOffscreenPageLimit(3); //预加载个数
        mRightTimerIv.setImageResource(R.drawable.common_time);
        mRightIv.setImageResource(R.drawable.selftaught_icon_submission);
        // Calling run() directly adds one second at once and then schedules the next tick, so the
        // display starts at the restored time plus one second.
        timeRunable.run();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With isPause set, a tick already posted still runs once and adds a second, but it does
        // not reschedule itself. The save happens before that tick, so the stored value can be a
        // second behind the in-memory one.
        isPause = true;
        saveTaskTime();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // isPause must be cleared before run() is called, otherwise the tick would not repost
        // itself and the timer would stop after one second.
        isPause = false;
        if (timeRunable != null) {
            // 避免残留的计时任务与新任务并行
            mHandle.removeCallbacks(timeRunable);
            timeRunable.run();
        }
    }

    /**
     * getItem returns an empty fragment. Question data is set in instantiateItem on every
     * instantiation, including fragments the state adapter restores. The last page gets flags
     * (true, false) and the second-to-last (false, true). With a single question, position 0
     * matches only the last-page case, because size - 2 is -1.
     */
    class MFragmentAdapter extends FragmentStatePagerAdapter {

        public MFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SelfTeaghtDoExerciseFragment.newInstance();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SelfTeaghtDoExerciseFragment fragment = (SelfTeaghtDoExerciseFragment) super
                    .instantiateItem(container, position);
            if (position == mQuestList.size() - 1) {
                fragment.setData(taskId,mQuestList.get(position),mQuestList.get(position).getModuleId(), true,false);
            } else if (position == mQuestList.size() - 2) {
                fragment.setData(taskId,mQuestList.get(position),mQuestList.get(position).getModuleId(), false,true);
            } else {
                fragment.setData(taskId,mQuestList.get(position), mQuestList.get(position).getModuleId(), false,false);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mQuestList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page now in front so the back button can ask that fragment about its own
            // back navigation. It is null before the pager sets its first primary item.
            mCurrentFragment = (SelfTeaghtDoExerciseFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        private SelfTeaghtDoExerciseFragment mCurrentFragment;

        private SelfTeaghtDoExerciseFragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so instantiateItem
            // runs again and each fragment receives data from the current list.
            return POSITION_NONE;
        }

    }

    /**
     * 计时runnable
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // currentSecond holds milliseconds despite its name. Each tick adds 1000, so 65 ticks
            // from zero give 65000 ms, which TimeUtils.getFormatHMS renders for the timer label.
            currentSecond += 1000;
            mRightTimerTv.setText(TimeUtils.getFormatHMS(currentSecond));
            if (!isPause) {
                mHandle.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 保存计时
     */
    private void saveTaskTime() {
        // The record is keyed by user, selected student and task, and stores the elapsed
        // milliseconds that queryTaskTime later reads back.
        HomeWorkTimeEntity homeWorkTimeEntity = new HomeWorkTimeEntity();
        homeWorkTimeEntity.setUserId(UsiApplication.getUisapplication().getSharedUseId());
        homeWorkTimeEntity.setStudentId(UsiApplication.getUisapplication().getChoseStudentId());
        homeWorkTimeEntity.setTaskId(taskId);
        homeWorkTimeEntity.setTimer(currentSecond);
        HomeWorkTimeDBUtils.saveTime(homeWorkTimeEntity);
    }


    /**
     * 查询计时
     */
    private void queryTaskTime() {
        HomeWorkTimeEntity homeWorkTimeEntity = new HomeWorkTimeEntity();
        homeWorkTimeEntity.setStudentId(UsiApplication.getUisapplication().getChoseStudentId());
        homeWorkTimeEntity.setUserId(UsiApplication.getUisapplication().getSharedUseId());
        homeWorkTimeEntity.setTaskId(taskId);
        // The query uses the same three keys as saveTaskTime. When no record exists, the timer
        // starts from zero.
        HomeWorkTimeEntity savedEntity = HomeWorkTimeDBUtils.queryTaskTime(homeWorkTimeEntity);
        if (savedEntity == null) {
            currentSecond = 0;
        } else {
            currentSecond = savedEntity.getTimer();
        }
    }

    private void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the current fragment's web content can go back, back steps inside it.
                // Otherwise, or when no fragment is current yet, the screen finishes.
                MFragmentAdapter adapter = (MFragmentAdapter) mTopicPageVp.getAdapter();
                SelfTeaghtDoExerciseFragment fragment = adapter.getCurrentFragment();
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
                // Pausing first stops the timer loop, so the saved time matches the time reported
                // to the answer sheet.
                isPause = true;
                saveTaskTime();
                String time = null;
                // Whole minutes are computed from milliseconds, and anything above one minute gets
                // one added. For example, 59000 or 119999 ms gives "1", while 120000 or 150000 ms
                // gives 2 and so "3".
                if (currentSecond / 1000 / 60 > 1) {
                    time = (currentSecond / 1000 / 60 + 1) + "";
                } else {
                    time = "1";
                }
                SelfTeaghtAnswerSheetActivity.launchActivity(SelfTeaghtDoExerciseActivity.this,
                        mQuestDetailsBean, taskId, "做题", time, masteryDegree, estimate);
            }
        });
        // The activity itself receives the pager's touches so onTouch can detect a left swipe on
        // the last page.
        mTopicPageVp.setOnTouchListener(this);
        mTopicPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header's module name and 1-based question number in step with the
                // selected page.
                setInfoBar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(getWindow()
                .getDecorView());
        // Paging is locked while the soft keyboard is open, so swipes during text entry do not
        // change questions, and unlocked when it closes.
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.
                SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                if(mTopicPageVp != null){
                    mTopicPageVp.setCanScroll(false);
                }
            }
            @Override
            public void onSoftKeyboardClosed() {
                if(mTopicPageVp != null){
                    mTopicPageVp.setCanScroll(true);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The press position is captured at activity level, before the event reaches the pager. It
        // is taken only on the last page. With an empty list, size - 1 is -1 and never matches.
        if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On release, a leftward move on the last page larger than the system touch slop opens the
        // answer sheet. For example, a press at x=600 and release at x=400 with a slop of 24 moves
        // 200 pixels and triggers it. Returning false lets the pager still handle the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mUpX = event.getX();
            if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1) {
                if (mDownX != null && mUpX < mDownX) {
                    if (Math.abs(mUpX - mDownX) > mScaledTouchSlop) {
                        // Pauses, saves and computes minutes the same way as the submit icon, so
                        // both paths report identical values.
                        isPause = true;
                        saveTaskTime();
                        String time = null;
                        if (currentSecond / 1000 / 60 > 1) {
                            time = (currentSecond / 1000 / 60 + 1) + "";
                        } else {
                            time = "1";
                        }
                        SelfTeaghtAnswerSheetActivity.launchActivity(this,
                                mQuestDetailsBean, taskId, "做题", time, masteryDegree, estimate);
                    }
                }
            }
            mDownX = 0f;
            mUpX = 0f;
        }
        return false;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "close_do_exercise")
    private void closeActivity(String tag) {
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "do_exercise_back_to_the_quest")
    private void changeVpCurrentItem(String quesId) {
        // The matching question's index is used. An id that is not found leaves index at 0, so the
        // pager jumps to the first question, without animation.
        if (TextUtils.isEmpty(quesId)) return;
        int index = 0;
        for (int i = 0; i < mQuestList.size(); i++) {
            QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean itemBean = mQuestList.get(i);
            if (quesId.equals(itemBean.getQuesId())) {
                index = i;
                break;
            }
        }
        mTopicPageVp.setCurrentItem(index, false);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "view_big_picture_status")
    private void viewBigPictureStatus(String tag) {
        // 为"0"时允许滑动，否则禁止滑动
        mTopicPageVp.setCanScroll(TextUtils.equals("0",tag));
    }

    private void setInfoBar(int position) {
        // The bounds check ignores positions past the list, for example before data has loaded.
        if (mQuestList.size() > position) {
            QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean item = mQuestList.get(position);
            if (item != null) {
                mModuleNameTv.setText(item.getModuleName());
                mSequenceTv.setText((position + 1) + "");
            }
        }
    }

    private void requestDetailList() {
        // The request runs on an io thread and delivers results on the main thread.
        // bindToLifecycle drops the callback once the activity's lifecycle ends. The id comes
        // straight from the intent rather than from the taskId field.
        if (mProgressDialog != null){
            mProgressDialog.show();
        }
        ApiManager.getInstance().getApiUTeachService(UTeachService.class)
                .getSelfTeaghtDoExerciseDetails(getIntent().getStringExtra("taskId"))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<QuestDetailsBean>() {
                    @Override
                    public void onSuccess(QuestDetailsBean questDetailService) {
                        if (mProgressDialog != null){
                            mProgressDialog.dismiss();
                        }
                        if (questDetailService.getResult() != null) {
                            // Success means the result code equals the zero_code string resource.
                            // Any other code shows the server message, and a null result is
                            // ignored apart from dismissing the dialog.
                            if (getString(R.string.zero_code).equals(questDetailService.getResult().getCode())) {
                                mQuestDetailsBean = questDetailService;
                                if (questDetailService.getDatas() != null) {
                                    mTitleNameTv.setText(questDetailService.getDatas().getTaskName());
                                    mPageCountIv.setText(String.valueOf(questDetailService.getDatas().getPageCount()));
                                    if (questDetailService.getDatas().getModuleList() != null) {
                                        mQuestList.addAll(getTopicData(questDetailService.getDatas().getModuleList()));
                                        // Cached answers are applied before the adapter refresh,
                                        // so the rebuilt fragments receive the restored results.
                                        checkCache(mQuestList);
                                        if (mQuestList.size() > 0) {
                                            if (mTopicPageVp.getAdapter() != null) {
                                                mTopicPageVp.getAdapter().notifyDataSetChanged();
                                            }
                                            // onPageSelected does not fire for the initial page,
                                            // so the header is filled for question 0 here.
                                            setInfoBar(0);
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showToast(questDetailService.getResult().getMsg());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null){
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * One entity is reused as the lookup key, and only quesId changes per question. A cached row
     * overwrites the result the server sent for that question.
     */
    private void checkCache(List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> questItemBeans) {
        HomeworkTopicEntity homeworkTopicEntity = new HomeworkTopicEntity();
        homeworkTopicEntity.setUserId(UsiApplication.getUisapplication().getSharedUseId());
        homeworkTopicEntity.setStudentId(UsiApplication.getUisapplication().getChoseStudentId());
        homeworkTopicEntity.setTaskId(taskId);
        for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean itemBean : questItemBeans) {
            homeworkTopicEntity.setQuesId(itemBean.getQuesId());
            HomeworkTopicEntity cacheEntity = HomeworkTopicDBUtils.queryTopic(homeworkTopicEntity);
            if (cacheEntity != null) {
                itemBean.setResult(cacheEntity.getResult());
            }
        }
    }

    /**
     * Flattens in module order and stamps each question with its module's id and name, which the
     * pager and header read later. Null modules, null question lists and null questions are
     * skipped. For example, module A with two questions and module B with one give indices 0 and 1
     * for A and 2 for B.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> getTopicData(List<QuestDetailsBean.DatasBean.ModuleItemBean> moduleItemBeans) {
        List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> questItemBeans = new ArrayList<>();
        for (QuestDetailsBean.DatasBean.ModuleItemBean itemBean : moduleItemBeans) {
            if (itemBean != null && itemBean.getQuesList() != null) {
                String moduleName = itemBean.getModuleName();
                String moduleId = itemBean.getModuleId();
                for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean : itemBean.getQuesList()) {
                    if (questItemBean == null) continue;
                    questItemBean.setModuleId(moduleId);
                    questItemBean.setModuleName(moduleName);
                    questItemBeans.add(questItemBean);
                }
            }
        }
        return questItemBeans;
    }
}
