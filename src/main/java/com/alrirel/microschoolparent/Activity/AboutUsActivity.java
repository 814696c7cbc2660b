/*
 * Shows a two-page About screen: one page shows the app version and a tappable phone number, and
 * the other is inflated from a second layout. The user switches pages with a RadioGroup tab pair
 * or by swiping a ViewPager. onCreate must call initView, then initEvent, then initUI, because the
 * later steps use the views found first, and initUI sets the adapter only after both pages are
 * inflated. Tabs and pager stay in step both ways: checking a tab moves the pager, and a selected
 * page restyles the tabs through selectUs0View or selectUs1View.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.UISkipUtils;
import com.alrirel.microschoolparent.View.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    private ImageView mGoBackIv;  // 返回按钮
    private TextView mTitleNameTv;  // 标题名字
    private RadioGroup mSelectRG;  // 标题选择按钮
    private RadioButton mAboutURB;  // 关于我们
    private RadioButton mAboutCompanyRB;  // 关于公司
    private ViewPager mContentVp;  // 显示内容
    /**
     * Page views are inflated once in initUI and kept here, so the adapter hands out the same
     * instances each time a page is rebuilt.
     */
    private View mAboutUs0View;
    private View mAboutUs1View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        StatusBarUtils.setStatusLucency(this,true);

        initView ();
        initEvent();
        initUI();
    }


    /**
     * Starts this screen from any activity, with no extras.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    private void initView() {
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mSelectRG = (RadioGroup) findViewById(R.id.select_rg);
        mAboutURB = (RadioButton) findViewById(R.id.about_u_rb);
        mAboutCompanyRB = (RadioButton) findViewById(R.id.about_company_rb);
        mContentVp = (ViewPager) findViewById(R.id.content_vp);
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSelectRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Button ids map to pager indexes 1 and 0. The pager's page listener then restyles
                // the tabs, so no styling is done here.
                switch(i) {
                    case  R.id.about_company_rb:
                        // 关于公司
                        mContentVp.setCurrentItem(1,true);
                        break;
                    case R.id.about_u_rb:
                        // 关于我们
                        mContentVp.setCurrentItem(0,true);
                        break;
                }
            }
        });

        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This fires for swipes and for setCurrentItem calls alike, so it is the single
                // place where the tab highlight changes.
                switch (i) {
                    case 0: selectUs0View();break;
                    case 1: selectUs1View();break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 选择关于我们
     */
    private void selectUs0View() {
        // Clears the other tab's underline and orange text before drawing this one, so only one
        // tab looks selected at a time.
        mAboutCompanyRB.setTextColor(getResColor(R.color.color000000));
        mAboutCompanyRB.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        mAboutURB.setTextColor(getResColor(R.color.colorFF7024));
        Drawable drawable0 = ContextCompat.getDrawable(this,R.drawable.square_orange_shape);
        // setCompoundDrawables uses the bounds exactly as given, so they are set first. The width
        // is half the screen, for example 540 px on a 1080 px screen, so the underline spans one
        // of the two tabs; the height is the shape's own.
        drawable0.setBounds(0,0,DensitySize.getScreenWidth(this)/2, drawable0.getIntrinsicHeight());
        mAboutURB.setCompoundDrawables(null,null,null,drawable0);
    }

    /**
     * 选中关于公司
     */
    private void selectUs1View() {
        mAboutURB.setTextColor(getResColor(R.color.color000000));
        mAboutURB.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        mAboutCompanyRB.setTextColor(getResColor(R.color.colorFF7024));
        Drawable drawable1 = ContextCompat.getDrawable(this,R.drawable.square_orange_shape);
        drawable1.setBounds(0,0,DensitySize.getScreenWidth(this)/2, drawable1.getIntrinsicHeight());
        mAboutCompanyRB.setCompoundDrawables(null,null,null,drawable1);
    }


    private void initUI() {
        mTitleNameTv.setText(getString(R.string.about_us));

        // Inflated with a null parent because the pager adapter adds it to the container later.
        mAboutUs0View = LayoutInflater.from(this).inflate(R.layout.layout_about_us_0,null,false);
        ( (TextView)mAboutUs0View.findViewById(R.id.current_version_tv)).setText("当前版本：V" + getLocalVersion(this));
        final TextView phoneNumberTv = (TextView) mAboutUs0View.findViewById(R.id.phone_number_tv);
        phoneNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the number from the view's text at tap time and trims surrounding
                // whitespace before passing it on.
                UISkipUtils.startCallDIAL(view.getContext(),phoneNumberTv.getText().toString().trim());
            }
        });
        mAboutUs1View = LayoutInflater.from(this).inflate(R.layout.layout_about_us_1,null,false);

        mContentVp.setAdapter(new MViewVpAdapter());

        // Called directly because onPageSelected is not fired for the pager's first page, 0.
        selectUs0View();
    }

    /**
     * 获取当前的版本号
     */
    private String getLocalVersion (Context context) {
        // Reads versionName from the app's own PackageInfo. If the package cannot be found, the
        // stack trace is printed and "" is returned.
        String localVersion = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * Left empty, so this screen sets no title colour through this hook.
     */
    @Override
    public void setTitileColor(int r) {

    }

    /**
     * Serves the two prebuilt page views. getCount of 2 limits positions to 0 and 1, which are the
     * only cases instantiateItem maps.
     */
    class MViewVpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Pages are keyed by the view itself, matching instantiateItem, which returns the view
            // as the key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    view = mAboutUs0View; break;
                case 1:
                    view = mAboutUs1View; break;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. The fields still hold it, so the same view can be added
            // again when the page is rebuilt.
            container.removeView((View) object);
        }
    }
}
