/*
 * Shows analysed questions one per page in a swipeable pager, taking a QuestDetailsBean from the
 * launching intent or, when none was passed, fetching one by taskId. getTopicData flattens every
 * module's questions into mQuestList, and the pager adapter, info bar and end-of-list swipe check
 * all read from that one list. Selecting a page updates the module name and 1-based sequence shown
 * above the pager. An event tagged "analysis_back_to_the_quest" carries a quesId and jumps the
 * pager to that question. An event tagged "view_big_picture_status" turns swiping on or off. A
 * leftward swipe on the last page shows an overlay for three seconds.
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
import com.alrirel.microschoolparent.Fragment.UTeach.SelfTeaghtAnalysisFragment;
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

public class SelfTeaghtAnalysisActivity extends BaseActivity implements View.OnTouchListener {

    private SwitchViewPager mTopicPageVp;

    /**
     * Only getTopicData adds to this list, and it only appends. Its order sets the page order,
     * getCount, the info bar text and the last-page check.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mQuestList = new ArrayList<>();

    private TextView mModuleNameTv;
    private TextView mSequenceTv;
    private TextView mPageCountIv;
    private TextView mTitleNameTv;

    private ImageView mBackIv;
    private ImageView mRightIv;
    private MProgressDialog mProgressDialog;

    /**
     * taskId is used only when the intent carries no usable bean. quesId, when not empty, picks
     * the page to open first.
     */
    private String taskId;
    private QuestDetailsBean mQuestDetailsBean;
    private String quesId;

    @Override
    public void setTitileColor(int color) {
    }

    public static void launchActivity(Activity activity, QuestDetailsBean questDetailsBean, String taskId, String quesId) {
        Intent intent = new Intent(activity, SelfTeaghtAnalysisActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("quesId", quesId);
        intent.putExtra("questDetailsBean", questDetailsBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // This undoes the register call in onCreate so the bus stops calling the two subscriber
        // methods. The progress dialog is cancelled so it does not outlive the activity.
        EventBus.getDefault().unregister(this);
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solid_learning_quest_details_layout);
        StatusBarUtils.setStatusLucency(this, true);
        EventBus.getDefault().register(this);
        taskId = getIntent().getStringExtra("taskId");
        quesId = getIntent().getStringExtra("quesId");
        mQuestDetailsBean = getIntent().getParcelableExtra("questDetailsBean");
        // findView must run first because initEvent and initView use its views. initView must
        // install the adapter before initUI calls notifyDataSetChanged and setCurrentItem.
        findView();
        initEvent();
        initView();
        initUI();
        // mScaledTouchSlop is the minimum horizontal distance onTouch accepts as a deliberate
        // swipe.
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }


    private void findView() {
        // The dialog is created and shown right away. requestData shows it again and dismisses it
        // on success or failure.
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
        mTopicPageVp.setAdapter(new MFragmentAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current page alive instead of destroying
        // them.
        mTopicPageVp.setOffscreenPageLimit(3);
        mRightIv.setImageResource(R.drawable.selftaught_icon_submission);
    }

    private void initEvent() {

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter learns the current fragment from setPrimaryItem. The back button
                // lets that fragment step back with wbGoBack while canWbGoBack is true, and only
                // finishes the activity otherwise.
                SelfTeaghtAnalysisFragment currentFragment = ((MFragmentAdapter) mTopicPageVp.getAdapter()).getCurrentFragment();
                if (currentFragment != null && currentFragment.canWbGoBack()) {
                    currentFragment.wbGoBack();
                } else {
                    finish();
                }
            }
        });

        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelfTeaghtAnalysisAnswerSheetActivity.launchActivity(SelfTeaghtAnalysisActivity.this, mQuestDetailsBean);
            }
        });

        mTopicPageVp.setOnTouchListener(this);

        mTopicPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setInfoBar(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * getItem always creates a blank fragment. The question is attached in instantiateItem, so
     * fragments the manager restores instead of creating also get their data.
     */
    class MFragmentAdapter extends FragmentStatePagerAdapter {

        private SelfTeaghtAnalysisFragment mCurrentFragment;

        public MFragmentAdapter(final FragmentManager fm) {
            super(fm);
        }

        /**
         * POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds each page
         * against the current mQuestList.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            //在viewpager的内容更新后能够更新对应的UI显示
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(final int position) {
            return SelfTeaghtAnalysisFragment.newInstance();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // super returns either an existing fragment or a new one from getItem. In both cases
            // setData gives it the question at the same index, which is in range because getCount
            // is the list size.
            SelfTeaghtAnalysisFragment fragment = (SelfTeaghtAnalysisFragment) super.instantiateItem(container, position);
            fragment.setData(mQuestList.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return mQuestList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Stays null until the pager first sets a primary page. The back-button handler checks
            // for that null.
            mCurrentFragment = (SelfTeaghtAnalysisFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        private SelfTeaghtAnalysisFragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }

    /**
     * downX is captured at the activity level and used by onTouch. Both values are reset to 0
     * after each ACTION_UP.
     */
    Float downX, upX;
    private int mScaledTouchSlop;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the last page matters for the overlay. With an empty list, size - 1 is -1, which
        // never equals the current item.
        if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            // A leftward swipe on the last page triggers the overlay. For example, downX 600, upX
            // 400 and slop 24 pass both checks because 400 < 600 and 200 > 24.
            if (mTopicPageVp.getCurrentItem() == mQuestList.size() - 1 && upX < downX
                    && Math.abs(upX - downX) > mScaledTouchSlop) {
                // The overlay is inflated into the activity's content frame above the pager. A
                // timer on the main thread removes the same view three seconds later.
                FrameLayout decorView = (FrameLayout) findViewById(android.R.id.content);
                final View view = LayoutInflater.from(v.getContext())
                        .inflate(R.layout.layout_at_the_end, decorView, false);
                decorView.addView(view);
                Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                decorView.removeView(view);
                            }
                        });
            }
            downX = 0f;
            upX = 0f;
        }
        // Returning false lets the pager still process the touch as a normal swipe.
        return false;
    }

    /**
     * Scans mQuestList for the first item whose quesId matches and jumps there without animation.
     * If nothing matches, it goes to page 0. The returned index lets initUI set the info bar. For
     * example, ids [a, b, c] and quesId "c" give 2, shown as "3".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "analysis_back_to_the_quest")
    private int changeVpCurrentItem(String quesId) {
        if (!TextUtils.isEmpty(quesId)) {
            int position = 0;
            int length = mQuestList.size();
            for (int i = 0; i < length; i++) {
                if (quesId.equals(mQuestList.get(i).getQuesId())) {
                    position = i;
                    break;
                }
            }
            mTopicPageVp.setCurrentItem(position, false);
            return position;
        }
        return 0;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "view_big_picture_status")
    private void viewBigPictureStatus(String status) {
        // Only the status "0" enables swiping. Any other value, including null, disables it.
        mTopicPageVp.setCanScroll(TextUtils.equals("0", status));
    }

    /**
     * The first branch uses a bean that is already present. The second requests one, and its
     * success callback calls initUI again with the new bean. Because getTopicData appends, each
     * path fills mQuestList once.
     */
    private void initUI() {
        if (mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null) {
            mTitleNameTv.setText(mQuestDetailsBean.getDatas().getTaskName());
            // The page count shown comes from the server field, not from the number of flattened
            // questions.
            mPageCountIv.setText(String.valueOf(mQuestDetailsBean.getDatas().getPageCount()));
            if (mQuestDetailsBean.getDatas().getModuleList() != null) {
                getTopicData(mQuestDetailsBean.getDatas().getModuleList());
                if (mQuestList.size() > 0) {
                    // The list is filled after the adapter was set, so the adapter must be told
                    // its count changed.
                    if (mTopicPageVp.getAdapter() != null)
                        mTopicPageVp.getAdapter().notifyDataSetChanged();
                    if (TextUtils.isEmpty(quesId))
                        setInfoBar(0);
                    else
                        setInfoBar(changeVpCurrentItem(quesId));
                }
            }
        } else {
            if (!TextUtils.isEmpty(taskId))
                requestData();
        }
    }

    private void requestData() {
        if (mProgressDialog != null)
            mProgressDialog.show();

        // The request runs on the io scheduler, and the callbacks run on the main thread, where
        // they touch views.
        ApiManager.getInstance().getApiUTeachService(UTeachService.class)
                .getPrepareResult(taskId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriberCallBack<QuestDetailsBean>() {
                    @Override
                    public void onSuccess(QuestDetailsBean questDetailsBean) {
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        // The response is stored even when empty. initUI runs only when it has
                        // datas, because a null-datas bean would send initUI to its request branch
                        // again.
                        mQuestDetailsBean = questDetailsBean;
                        if (questDetailsBean != null && questDetailsBean.getDatas() != null)
                            initUI();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        // A failure leaves the pager empty and shows the error message as a toast.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Null modules, modules without a question list, and null items are skipped. Each kept item is
     * stamped with its module's name so setInfoBar can show it per page. For example, module A
     * with two questions and B with one gives pages A1, A2, B1.
     */
    private void getTopicData(List<QuestDetailsBean.DatasBean.ModuleItemBean> moduleList) {
        for (QuestDetailsBean.DatasBean.ModuleItemBean bean : moduleList) {
            if (bean == null || bean.getQuesList() == null)
                continue;
            String moduleName = bean.getModuleName();
            for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean item : bean.getQuesList()) {
                if (item == null)
                    continue;
                item.setModuleName(moduleName);
                mQuestList.add(item);
            }
        }
    }

    /**
     * Positions past the end of the list are ignored. The sequence shown is the page index plus
     * one, not the item's own sequence field.
     */
    private void setInfoBar(int position) {
        if (mQuestList.size() > position) {
            QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean itemBean = mQuestList.get(position);
            if (itemBean != null) {
                mModuleNameTv.setText(itemBean.getModuleName());
                mSequenceTv.setText(position + 1 + "");
            }
        }
    }
}
