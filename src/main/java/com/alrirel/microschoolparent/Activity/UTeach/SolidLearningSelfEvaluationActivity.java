/*
 * Shows a self-evaluation task as a swipeable pager with one fragment per question. On create it
 * reads the task id from the intent, wires views and listeners, then fetches the task details off
 * the main thread. The success callback flattens every module's questions into mQuestList, tagging
 * each with its module name, then refreshes the pager and info bar. The adapter reads that same
 * list for its page count and each fragment's data. The answer sheet opens from the top-right
 * button, from a leftward swipe on the last question, or from a "next_question" event on the last
 * page; other EventBus events close the screen, jump to a question by id, or toggle paging.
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
import com.alrirel.microschoolparent.Fragment.UTeach.SolidLearningSelfEvaluationFragment;
import com.alrirel.microschoolparent.R;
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

public class SolidLearningSelfEvaluationActivity extends BaseActivity implements View.OnTouchListener {

    private ImageView mBackIv;

    private TextView mTitleNameTv;
    /**
     * 提交答卷
     */
    private ImageView mRightIv;

    private TextView mModuleNameTv;

    private TextView mSequenceTv;

    private TextView mPageCountIv;

    private SwitchViewPager mTopicPageVp;

    /**
     * Read from the "taskId" extra; used both for the details request and for every answer-sheet
     * launch.
     */
    private String taskId;

    /**
     * Holds the full response only after a success whose result code matches zero_code; until then
     * it is null and would be passed to the answer sheet as null.
     */
    private QuestDetailsBean mQuestDetailsBean;

    /**
     * Backs the adapter's count and page data; getTopicData only appends to it, so an empty list
     * means an empty pager.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mQuestList = new ArrayList<>();

    private MProgressDialog mProgressDialog;

    /**
     * Set by dispatchTouchEvent only on a down over the last page; null before the first such down
     * and reset to 0 after every up.
     */
    Float mDownX;
    Float mUpX;
    /**
     * Minimum horizontal travel, in pixels, before a release on the last page counts as a swipe.
     */
    private int mScaledTouchSlop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solid_learning_quest_details_layout);
        StatusBarUtils.setStatusLucency(this, true);
        // Registers the @Subscriber methods below; onDestroy unregisters them so events stop
        // reaching a destroyed screen.
        EventBus.getDefault().register(this);
        taskId = getIntent().getStringExtra("taskId");
        findView();
        initEvent();
        initView();
        requestDetailList();
        ViewConfiguration vc = ViewConfiguration.get(this);
        mScaledTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The dialog is created in findView; nulling it here makes the null checks in the request
        // callbacks skip it afterwards.
        if (mProgressDialog != null){
            mProgressDialog.cancel();
            mProgressDialog=null;
        }
        super.onDestroy();
    }

    /**
     * Empty override of the BaseActivity hook, so the title colour is left unchanged.
     */
    @Override
    public void setTitileColor(int titileColor) {
    }


    /**
     * Both launchers put the id under "taskId", the key onCreate reads back.
     */
    public static void launchActivity(Activity activity, String taskId) {
        Intent intent = new Intent(activity, SolidLearningSelfEvaluationActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    public static void launchActivity(Application application, String taskId) {
        Intent intent = new Intent(application, SolidLearningSelfEvaluationActivity.class);
        intent.putExtra("taskId", taskId);
        // An Application context has no activity task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    private void findView() {
        // The dialog is created showing before the request starts; requestDetailList calls show
        // again on it.
        mProgressDialog = MProgressDialog.show(this, "", "", true);

        mBackIv = findViewById(R.id.back_iv);

        mTitleNameTv = findViewById(R.id.title_name_tv);

        mRightIv = findViewById(R.id.right_iv);

        mModuleNameTv = findViewById(R.id.module_name_tv);

        mSequenceTv = findViewById(R.id.sequence_tv);

        mPageCountIv = findViewById(R.id.page_count_iv);

        mTopicPageVp = findViewById(R.id.topic_page_vp);
    }

    private void initView() {
        // Set while mQuestList is still empty, so the pager shows no pages until the request fills
        // the list.
        mTopicPageVp.setAdapter(new MFragmentAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current one alive.
        mTopicPageVp.setOffscreenPageLimit(3);
        mRightIv.setImageResource(R.drawable.selftaught_icon_submission);
    }

    private void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current fragment comes from setPrimaryItem and is null before any page
                // becomes primary; back then just finishes.
                MFragmentAdapter adapter = (MFragmentAdapter) mTopicPageVp.getAdapter();
                SolidLearningSelfEvaluationFragment currentFragment = adapter.getCurrentFragment();
                if (currentFragment != null && currentFragment.canWbGoBack()) {//判断当前页面能否退回上一页
                    currentFragment.wbGoBack();
                } else {
                    finish();
                }
            }
        });

        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SolidLearningAnswerSheetActivity.launchActivity(SolidLearningSelfEvaluationActivity.this, mQuestDetailsBean, taskId, "自评");
            }
        });

        // onTouch always returns false, so the pager still receives every event and scrolls
        // normally.
        mTopicPageVp.setOnTouchListener(this);

        mTopicPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //学习页面展示信息
                setInfoBar(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 监听页面滑动到最后一个的时候，继续往下滑时进入答题卡页面
     * 监听手on down 时X轴的坐标，在ondown方法中
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the pager sees the event, so the down X is captured even if a child consumes
        // it. With an empty list itemCount is -1, which never matches, so nothing is recorded.
        int currentItem = mTopicPageVp.getCurrentItem();
        int itemCount = mQuestList.size() - 1;
        if (currentItem == itemCount && ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                mUpX = motionEvent.getX();
                int currentItem = mTopicPageVp.getCurrentItem();
                int itemCount = mQuestList.size() - 1;
                if (currentItem == itemCount) {
                    // A release left of the start point by more than the touch slop is a swipe
                    // toward the next page. On the last question there is no next page, so the
                    // answer sheet opens instead. With slop 16 px, down 500 and up 470 opens it,
                    // while up 490 does not. If no down was recorded on the last page, mDownX is
                    // still null here and the answer sheet does not open.
                    if (mDownX != null && mUpX < mDownX && (Math.abs(mUpX - mDownX) > mScaledTouchSlop)) {
                        SolidLearningAnswerSheetActivity.launchActivity(this, mQuestDetailsBean, taskId, "自评");
                    }
                }
                // Reset after every release so a later release compares against a fresh down.
                mDownX = 0f;
                mUpX = 0f;
                break;
        }
        return false;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "close_self_evaluation")
    private void closeActivity(String data) {
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "self_evaluation_back_to_the_quest")
    private void changeVpCurrentItem(String data) {
        // Looks up the page index by question id; an unknown id falls back to page 0, and empty or
        // null data does nothing. The jump has no animation.
        if (!TextUtils.isEmpty(data)) {
            int page = 0;
            int size = mQuestList.size();
            for (int i = 0; i < size; i++) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mQuestList.get(i);
                if (data.equals(questItemBean.getQuesId())) {
                    page = i;
                    break;
                }
            }
            mTopicPageVp.setCurrentItem(page, false);
        }
    }

    //跳到下一题，已是最后一题时进入答题卡
    @Subscriber(mode = ThreadMode.MAIN, tag = "next_question")
    private void nextQuestion(String data) {
        // With 5 questions on page 4, the next index 5 is not below the count 5, so the answer
        // sheet opens instead of paging.
        int currentItem = mTopicPageVp.getCurrentItem();
        currentItem += 1;
        if (mTopicPageVp.getAdapter().getCount() > currentItem) {
            mTopicPageVp.setCurrentItem(currentItem, true);
        } else {
            SolidLearningAnswerSheetActivity.launchActivity(this, mQuestDetailsBean, taskId, "自评");
        }
    }

    //根据大图查看状态切换viewPager能否滑动
    @Subscriber(mode = ThreadMode.MAIN, tag = "view_big_picture_status")
    private void viewBigPictureStatus(String status) {
        // Only status "0" enables paging; any other value, null included, locks the pager.
        mTopicPageVp.setCanScroll(TextUtils.equals("0", status));
    }

    /**
     * 根据当前页面设置信息条
     */
    private void setInfoBar(int page) {
        // Out-of-range pages are ignored, so calls made before data arrives change nothing.
        if (mQuestList.size() > page) {
            QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mQuestList.get(page);
            if (questItemBean != null) {
                mModuleNameTv.setText(questItemBean.getModuleName());
                mSequenceTv.setText(String.valueOf(page + 1));
            }
        }
    }

    /**
     * 加载列表数据
     */
    private void requestDetailList() {
        if (mProgressDialog != null)
            mProgressDialog.show();
        // The request runs on the IO scheduler, is bound to the activity lifecycle, and delivers
        // to the main thread so the callbacks can touch views.
        ApiManager.getInstance().getApiUTeachService(UTeachService.class).getSelfEvaluationDetails(taskId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<QuestDetailsBean>() {
                    @Override
                    public void onSuccess(QuestDetailsBean questDetailsBean) {
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        // A null result leaves the screen empty with no message, though the dialog
                        // is already dismissed.
                        if (questDetailsBean.getResult() != null) {
                            // Success is a code equal to the zero_code string resource; any other
                            // code shows the server's message.
                            if (getString(R.string.zero_code).equals(questDetailsBean.getResult().getCode())) {
                                mQuestDetailsBean = questDetailsBean;
                                if (questDetailsBean.getDatas() != null) {
                                    mTitleNameTv.setText(questDetailsBean.getDatas().getTaskName());
                                    // The total shown comes from the server's pageCount, not from
                                    // the size of mQuestList.
                                    mPageCountIv.setText(String.valueOf(questDetailsBean.getDatas().getPageCount()));
                                    if (questDetailsBean.getDatas().getModuleList() != null) {
                                        getTopicData(questDetailsBean.getDatas().getModuleList());
                                        if (mQuestList.size() > 0) {
                                            // getItemPosition returns POSITION_NONE, so this
                                            // rebuilds the pages. setInfoBar(0) is called directly
                                            // because selecting the initial page does not fire
                                            // onPageSelected.
                                            if (mTopicPageVp.getAdapter() != null)
                                                mTopicPageVp.getAdapter().notifyDataSetChanged();
                                            setInfoBar(0);
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showToast(questDetailsBean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        // The throwable's message is shown as the toast text.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Flattens modules in order, skipping null modules, null question lists and null questions.
     * Each question gets its module's name so setInfoBar can show it. For example, module A with 2
     * questions then B with 3 yields 5 pages, with pages 2 to 4 labelled B.
     */
    private void getTopicData(List<QuestDetailsBean.DatasBean.ModuleItemBean> moduleList) {
        for (QuestDetailsBean.DatasBean.ModuleItemBean moduleItemBean : moduleList) {
            if (moduleItemBean == null) {
                continue;
            }
            if (moduleItemBean.getQuesList() == null) {
                continue;
            }
            String moduleName = moduleItemBean.getModuleName();
            for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean : moduleItemBean.getQuesList()) {
                if (questItemBean == null) {
                    continue;
                }
                questItemBean.setModuleName(moduleName);
                mQuestList.add(questItemBean);
            }
        }
    }

    /**
     * 自定义PagerAdapter
     */
    class MFragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * The page the pager last made primary; the back button asks it whether its web content
         * can go back.
         */
        private SolidLearningSelfEvaluationFragment mCurrentFragment;

        public MFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a blank fragment; the question is attached in instantiateItem.
            return SolidLearningSelfEvaluationFragment.newInstance();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a restored or a newly created fragment, so setData runs on
            // every instantiation and each page always shows the question at its position.
            SolidLearningSelfEvaluationFragment fragment = (SolidLearningSelfEvaluationFragment) super.instantiateItem(container, position);
            fragment.setData(mQuestList.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return mQuestList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Treats every page as changed, so each notifyDataSetChanged recreates the fragments
            // from mQuestList.
            return POSITION_NONE;
        }

        /**
         * 记录当前Fragment用于在返回键监听中调用
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Recorded before super so getCurrentFragment reflects the page now shown.
            mCurrentFragment = (SolidLearningSelfEvaluationFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        private SolidLearningSelfEvaluationFragment getCurrentFragment(){
            return mCurrentFragment;
        }
    }
}
