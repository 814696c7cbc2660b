/*
 * Shows a task's question analyses as swipeable pages. The question details come from the launch
 * intent, or are fetched by taskId when the intent carries none. initUI flattens every module's
 * questions into mQuestList, which feeds the pager adapter's count and each page's data. Page
 * changes update the header with the question's module name and 1-based sequence. The right icon
 * opens an answer sheet, whose taps come back on the "analysis_back_to_the_quest" event tag and
 * jump the pager. A left swipe past the last page shows an end overlay for three seconds.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.Fragment.UTeach.SolidLearningAnalysisFragment;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.SwitchViewPager;
import com.alrirel.microschoolparent.api.UTeachService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SolidLearningAnalysisActivity extends BaseActivity implements View.OnTouchListener {
    private TextView mTitleNameTv;
    private ImageView mBackIv;
    private ImageView mRightIv;
    private TextView mModuleNameTv;
    private TextView mSequenceTv;
    private TextView mPageCountIv;
    private SwitchViewPager mTopicPageVp;
    /**
     * Questions of all modules in module order, each stamped with its module name. It is only
     * appended to, by getTopicData, and the adapter, the info bar and the event-bus jump all index
     * into it.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mQuestList = new ArrayList<>();
    private QuestDetailsBean mQuestDetailsBean;
    /**
     * Used only when the intent carries no bean, to fetch the details from the server.
     */
    private String taskId;
    private MProgressDialog mProgressDialog;
    /**
     * Optional question id that picks the starting page; when empty, the pager starts at page 0.
     */
    private String quesId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solid_learning_quest_details_layout);
        StatusBarUtils.setStatusLucency(this, true);
        // Registered here and unregistered in onDestroy, so the two @Subscriber methods receive
        // posts only while this screen exists.
        EventBus.getDefault().register(this);
        taskId = getIntent().getStringExtra("taskId");
        quesId = getIntent().getStringExtra("quesId");
        mQuestDetailsBean = getIntent().getParcelableExtra("questDetailsBean");
        // Order matters: findView must run first because initEvent and initView use the views, and
        // the adapter must be set before initUI notifies it of data.
        findView();
        initEvent();
        initView();
        initUI();
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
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

    /**
     * questDetailsBean may be null, in which case a non-empty taskId makes the screen load its own
     * data.
     */
    public static void launchActivity(Activity activity, QuestDetailsBean questDetailsBean, String taskId, String quesId) {
        Intent intent = new Intent(activity, SolidLearningAnalysisActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("quesId", quesId);
        intent.putExtra("questDetailsBean", questDetailsBean);
        activity.startActivity(intent);
    }

    private void findView() {
        // Built while finding views, not shown, so requestData can show it. It is only dismissed on
        // a network result, and onDestroy cancels it.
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
        // The adapter starts with a count of 0 and sees data only after initUI fills mQuestList
        // and calls notifyDataSetChanged.
        mTopicPageVp.setAdapter(new MFragmentAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current page alive instead of the pager's
        // default of one.
        mTopicPageVp.setOffscreenPageLimit(3);
        mRightIv.setImageResource(R.drawable.selftaught_icon_submission);
    }


    private void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current fragment is the one the adapter last made primary. Back first steps
                // back inside that page's web view, and closes the screen only when it cannot go
                // back or no page is primary yet.
                SolidLearningAnalysisFragment fragmentAtPosition = ((MFragmentAdapter) mTopicPageVp.getAdapter()).getCurrentFragment();
                if (fragmentAtPosition != null) {
                    if (fragmentAtPosition.canWbGoBack()) {
                        fragmentAtPosition.wbGoBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same bean on; tapping a question there posts its quesId back to
                // changeVpCurrentItem.
                SolidLearningAnalysisAnswerSheetActivity.launchActivity(SolidLearningAnalysisActivity.this, mQuestDetailsBean);
            }
        });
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
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the down x only on the last page, before the pager consumes the event. With an
        // empty list, size() - 1 is -1, which never matches the current item.
        if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Boxed Floats: they stay null until the first down on the last page, so onTouch checks mDownX
     * for null before it unboxes it.
     */
    Float mDownX;
    Float mUpX;
    /**
     * Touch slop in pixels, read in onCreate; a swipe must move farther than this to count.
     */
    private int mScaledTouchSlop;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //抬起,判断是否是向左滑动
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mUpX = event.getX();
            if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1) {
                // A left swipe on the last page: for example, down at 500, up at 300 and slop 24
                // gives 300 < 500 and 200 > 24, so the overlay is shown.
                if (mDownX != null && mUpX < mDownX && Math.abs(mUpX - mDownX) > mScaledTouchSlop) {
                    final FrameLayout contentView = findViewById(android.R.id.content);
                    // Inflated with the content frame as parent but not attached, so it gets
                    // FrameLayout params, then added on top of the whole screen.
                    View inflateView = LayoutInflater.from(v.getContext()).inflate(R.layout.layout_at_the_end, contentView, false);
                    contentView.addView(inflateView);
                    final View finalInflateView = inflateView;
                    // Removes the overlay after three seconds, on the main thread because it
                    // touches views.
                    Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            contentView.removeView(finalInflateView);
                        }
                    });

                }
            }
            // Reset after every up. Because 0f is not null, later ups on the last page compare
            // against 0 unless a new down on that page has set mDownX.
            mDownX = 0f;
            mUpX = 0f;
        }
        // Returning false leaves the event to the pager, so normal swiping keeps working.
        return false;
    }

    /**
     * Finds the first question whose quesId matches and jumps there without animation. A non-empty
     * id with no match jumps to page 0. An empty id leaves the pager alone and returns 0. initUI
     * also calls this directly and uses the returned index for the info bar.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "analysis_back_to_the_quest")
    private int changeVpCurrentItem(String questId) {
        int tagIndex = 0;
        if (!TextUtils.isEmpty(questId)) {
            for (int i = 0; i < mQuestList.size(); i++) {
                if (questId.equals(mQuestList.get(i).getQuesId())) {
                    tagIndex = i;
                    break;
                }
            }
            mTopicPageVp.setCurrentItem(tagIndex, false);
        }
        return tagIndex;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "view_big_picture_status")
    private void viewBigPictureStatus(String visible) {
        // Scrolling is enabled only for "0"; any other value, including null, locks the pager on
        // its page.
        mTopicPageVp.setCanScroll(TextUtils.equals("0", visible));
    }

    private void initUI() {
        // Two paths: a bean from the intent is shown at once, otherwise the details are requested
        // by taskId.
        if (mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null) {
            mTitleNameTv.setText(mQuestDetailsBean.getDatas().getTaskName());
            // The page count is shown as the bean gives it; it is not derived from mQuestList.
            mPageCountIv.setText(String.valueOf(mQuestDetailsBean.getDatas().getPageCount()));
            if (mQuestDetailsBean.getDatas().getModuleList() != null) {
                getTopicData(mQuestDetailsBean.getDatas().getModuleList());

                if (mQuestList.size() > 0) {
                    if (mTopicPageVp.getAdapter() != null) {
                        // Refreshes the adapter count after filling the list. Because
                        // getItemPosition returns POSITION_NONE, every existing page is also
                        // rebuilt.
                        mTopicPageVp.getAdapter().notifyDataSetChanged();
                    }
                    if (TextUtils.isEmpty(quesId)) {
                        setInfoBar(0);
                    } else {
                        // A supplied quesId both moves the pager and sets the header to the
                        // matched index, or to 0 when nothing matches.
                        setInfoBar(changeVpCurrentItem(quesId));
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(taskId)) {
                // Without a taskId the screen stays empty.
                requestData();
            }
        }
    }

    private void requestData() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        // The call runs on the io thread and delivers on the main thread. bindToLifecycle lets it
        // be dropped once the activity's lifecycle ends.
        ApiManager.getInstance().getApiUTeachService(UTeachService.class).getAnalysisReviewResult(taskId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<QuestDetailsBean>() {
                    @Override
                    public void onSuccess(QuestDetailsBean data) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // The bean is stored even when null, but the UI is built only from a bean
                        // that has datas.
                        mQuestDetailsBean = data;
                        // Loops back through initUI with the fetched bean, only when it carries
                        // datas.
                        if (data != null && data.getDatas() != null) {
                            initUI();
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
     * Skips null modules, null question lists and null questions. Each kept question gets its
     * module's name, so later code needs only the question.
     */
    private void getTopicData(List<QuestDetailsBean.DatasBean.ModuleItemBean> moduleList) {
        for (QuestDetailsBean.DatasBean.ModuleItemBean moduleItemBean : moduleList) {
            if (moduleItemBean == null || moduleItemBean.getQuesList() == null) {
                continue;
            }
            String moduleName = moduleItemBean.getModuleName();
            for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean : moduleItemBean.getQuesList()) {
                if (questItemBean != null) {
                    questItemBean.setModuleName(moduleName);
                    mQuestList.add(questItemBean);
                }
            }
        }
    }

    /**
     * Guards only the upper bound. For example, position 2 with five questions shows that
     * question's module and "3".
     */
    private void setInfoBar(int currentItem) {
        if (mQuestList.size() > currentItem) {
            QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mQuestList.get(currentItem);
            if (questItemBean != null) {
                mModuleNameTv.setText(questItemBean.getModuleName());
                mSequenceTv.setText(String.valueOf(currentItem + 1));
            }
        }
    }


    @Override
    public void setTitileColor(int switchColor) {

    }

    /**
     * FragmentStatePagerAdapter over mQuestList that also remembers the primary page for the back
     * button.
     */
    class MFragmentAdapter extends FragmentStatePagerAdapter {
        private SolidLearningAnalysisFragment mCurrentFragment;

        public MFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created without arguments; their question arrives through setData in
            // instantiateItem.
            return SolidLearningAnalysisFragment.newInstance();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SolidLearningAnalysisFragment fragment = (SolidLearningAnalysisFragment) super.instantiateItem(container, position);
            // Runs for every page that is attached, including fragments the state adapter
            // restores, so each page gets its question whether it was newly created or restored.
            fragment.setData(mQuestList.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return mQuestList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The primary item is the page in view; the back button reads it through
            // getCurrentFragment.
            mCurrentFragment = (SolidLearningAnalysisFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes every notifyDataSetChanged destroy and re-create all pages, so no page keeps
            // stale data.
            return POSITION_NONE;
        }

        private SolidLearningAnalysisFragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }
}
