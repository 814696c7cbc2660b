/*
 * Shows the learning reports as three swipeable pages, each a LearningReportListFragment, under a
 * row of week, month and semester tab buttons. Tab clicks and page swipes are kept in step: a
 * click highlights its button and moves the ViewPager, and a swipe simulates a click on the
 * matching button. mCurrentButton holds the one highlighted tab, so each switch first restores the
 * old tab's style and then styles the new one. onCreate must run initView before initEvent, and
 * both before the first simulated click, because the listeners use the views that initView looks
 * up.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Fragment.UTeach.LearningReportListFragment;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.View.BaseActivity;

/**
 * 学习报告列表
 */
public class LearningReportListActivity extends BaseActivity {
    private ImageView mGoBackIv;
    private TextView mTitleNameTv;
    private TextView mWeekButton;
    private TextView mMonthButton;
    private TextView mSemesterButton;
    private ViewPager mFragmentVp;
    /**
     * The tab now shown as selected; it stays null until the first click, which is why
     * clearCurrentButton has to tolerate null.
     */
    private TextView mCurrentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_report_list);
        StatusBarUtils.setStatusLucency(this, true);
        initView();
        initEvent();
        // Selects the week tab at startup by going through its click listener, so the first page
        // and the tab styling are set by the same code path a user tap would use.
        mWeekButton.performClick();
    }


    /**
     * 启动方法
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, LearningReportListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 初始化布局ID
     */
    private void initView() {
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mTitleNameTv.setText(R.string.learning_report);
        mWeekButton = (TextView) findViewById(R.id.week_button);
        mMonthButton = (TextView) findViewById(R.id.month_button);
        mSemesterButton = (TextView) findViewById(R.id.semester_button);
        mFragmentVp = (ViewPager) findViewById(R.id.fragment_vp);
        // With three pages and a limit of three, every page stays within the offscreen range, so
        // none of the fragments is destroyed when the user swipes between tabs.
        mFragmentVp.setOffscreenPageLimit(3);
        mFragmentVp.setAdapter(new MReportListVpAdapter(getSupportFragmentManager()));
    }

    /**
     * 初始化事件监听
     */
    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWeekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old tab must be cleared before mCurrentButton is reassigned, or its orange
                // underline and colour would stay on screen next to the new tab.
                clearCurrentButton();
                mCurrentButton = mWeekButton;
                setCurrentButton(mCurrentButton);
                // Button order maps to page index: week is 0, month is 1, semester is 2, matching
                // the adapter's positions.
                mFragmentVp.setCurrentItem(0);
            }
        });

        mMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCurrentButton();
                mCurrentButton = mMonthButton;
                setCurrentButton(mCurrentButton);
                mFragmentVp.setCurrentItem(1);
            }
        });

        mSemesterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCurrentButton();
                mCurrentButton = mSemesterButton;
                setCurrentButton(mCurrentButton);
                mFragmentVp.setCurrentItem(2);

            }
        });

        mFragmentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe reaches this method and triggers the matching click, which calls
                // setCurrentItem with the page that is already current. ViewPager returns early in
                // that case without selecting the page again, so the two listeners do not keep
                // calling each other.
                switch (position) {
                    case 0:
                        mWeekButton.performClick();
                        break;

                    case 1:
                        mMonthButton.performClick();

                        break;

                    case 2:
                        mSemesterButton.performClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 清除当前选中按钮的样式
     */
    private void clearCurrentButton() {
        if (mCurrentButton == null){
            return;
        }
        // Removing all four compound drawables takes away the underline strip that
        // setCurrentButton put in the bottom slot.
        mCurrentButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mCurrentButton.setTextColor(getResColor(R.color.color999999));
    }

    /**
     * 设置选中按钮的样式
     */
    private void setCurrentButton(TextView textView) {
        if (textView == null){
            return;
        }
        // Only the bottom drawable slot is set, which draws the orange strip under the tab text.
        textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, ContextCompat.getDrawable(this, R.drawable.strip_orange_shape));
        textView.setTextColor(getResColor(R.color.colorFF7024));
    }

    @Override
    public void setTitileColor(int color) {

    }

    /**
     * Builds one fragment per tab position, passing "0", "1" or "2" to newInstance in the same
     * order as the tab buttons.
     */
    class MReportListVpAdapter extends FragmentPagerAdapter {

        MReportListVpAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return LearningReportListFragment.newInstance("0");

                case 1:
                    return LearningReportListFragment.newInstance("1");

                case 2:
                    return LearningReportListFragment.newInstance("2");

            }
            // getCount is 3, so the pager only requests positions 0 to 2 and this fallback is not
            // reached by it.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
