/*
 * Hosts the "我的小μ" page: a ControlViewPager with scrolling disabled shows MineSmallUFragment and,
 * through the bottom switch, SmallUMessageFragment via MyFragmentAdapter, which reads mListFm. initView fills mListFm before
 * setting the adapter, because the adapter's count and items come straight from that list. The
 * back button simply finishes the activity.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrirel.microschoolparent.Fragment.MineSmallUFragment;
import com.alrirel.microschoolparent.Fragment.SmallUMessageFragment;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.ControlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 奇智学习mini界面
 *
 */

public class WiseToLearnSmallUActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wise_to_learn_small_u);
        StatusBarUtils.setStatusLucency(this, true);
        initView();
    }


    private void initView() {
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mContentVp = (ControlViewPager) findViewById(R.id.content_vp);
        // Swiping is turned off, so pages change only through the bottom switch.
        mContentVp.setCanScroll(false);
        mBottomSwitchRg = (RadioGroup) findViewById(R.id.bottom_switch_rg);
        mBottomSwitchRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mContentVp.setCurrentItem(checkedId == R.id.small_u_message_rb ? 1 : 0);
            }
        });
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment must be in the list before the adapter is attached, because getCount and
        // getItem read mListFm directly.
        mListFm.add(MineSmallUFragment.newInstance());
        mListFm.add(SmallUMessageFragment.newInstance());
        mContentVp.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));

        mTitleNameTv.setText("我的小μ");
    }

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, WiseToLearnSmallUActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setTitileColor(int color) {

    }

    private ImageView mGoBackIv;
    private TextView mTitleNameTv;
    private ControlViewPager mContentVp;
    private RadioGroup mBottomSwitchRg;

    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mListFm.get(position);
        }

        @Override
        public int getCount() {
            return mListFm.size();
        }
    }

    /**
     * Backing list for MyFragmentAdapter; its order sets the page positions, with
     * MineSmallUFragment at position 0 and SmallUMessageFragment at 1.
     */
    private List<Fragment> mListFm = new ArrayList<>();
}
