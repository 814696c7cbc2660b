/*
 * Hosts a three-tab watch screen (location, contacts and more), switched by clicks on the bottom
 * bar and swapped inside content_fl. onCreate binds the views, shows the location tab and then
 * creates a Watch4GSocket. onDestroy releases that socket and clears the field before the base
 * teardown. setTabSelection builds one fragment transaction per switch: it hides or removes any
 * existing fragments, adds or shows the chosen one, and updates the tab icons' selected state.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Fragment.Watch4G.ContactFragment;
import com.alrirel.microschoolparent.Fragment.Watch4G.LocationFragment;
import com.alrirel.microschoolparent.Fragment.Watch4G.MoreFragment;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.net.Socket.Watch4GSocket;

public class WatchMainActivity extends BaseActivity implements View.OnClickListener {

    FrameLayout contentFl;
    RelativeLayout contactRl;
    TextView contactRedDotTv;//通讯录小红点
    ImageView locationTv;
    ImageView contactTv;
    ImageView moreTv;
    private FragmentManager fragmentManager;
    LocationFragment locationFragment;
    /**
     * Unlike the other two fragments, a new one is created on every switch to the contacts tab and
     * removed when leaving it, so it keeps no state between visits.
     */
    ContactFragment contactFragment;
    MoreFragment moreFragment;
    private MProgressDialog mProgressDialog;
    private Watch4GSocket mWatch4GSocket;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchmain);
        setTitileColor(R.color.halfwhite);
        // Must be assigned before setTabSelection(0), which begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        locationFragment = (LocationFragment) fragmentManager.findFragmentByTag("location");
        contactFragment = (ContactFragment) fragmentManager.findFragmentByTag("contact");
        moreFragment = (MoreFragment) fragmentManager.findFragmentByTag("more");
        initView();
        setTabSelection(0);
        LightStatusBarUtils.StatusBar(this);
        // Owned by this activity: onDestroy releases it and sets the field to null. The
        // constructor arguments are passed as given.
        mWatch4GSocket = new Watch4GSocket(11645, 5 * 1000);
    }

    @Override
    protected void onDestroy() {
        if (mWatch4GSocket != null) {
            mWatch4GSocket.release();
            mWatch4GSocket = null;
        }
        super.onDestroy();
    }

    private void initView() {
        // Progress dialog shown, with empty title and message, as soon as view binding starts.
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        contentFl = (FrameLayout) findViewById(R.id.content_fl);
        locationTv = (ImageView) findViewById(R.id.location_tv);
        contactTv = (ImageView) findViewById(R.id.contact_tv);
        contactRedDotTv = (TextView) findViewById(R.id.contact_red_dot_tv);
        contactRl = (RelativeLayout) findViewById(R.id.contact_rl);
        moreTv = (ImageView) findViewById(R.id.more_tv);

        locationTv.setOnClickListener(this);
        // The contacts tab listens on its container layout rather than the icon, so taps anywhere
        // in it, red dot included, switch tabs; onClick matches contact_rl for the same reason.
        contactRl.setOnClickListener(this);
        moreTv.setOnClickListener(this);
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication()
                .setTitileColor(color, this);

    }

    public static void launchActivity(Activity a) {
        Intent i = new Intent(a, WatchMainActivity.class);
        a.startActivity(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_tv:
                setTabSelection(0);
                break;
            case R.id.contact_rl:
                setTabSelection(1);
                break;
            case R.id.more_tv:
                setTabSelection(2);
                break;
            default:
                break;
        }
    }

    private void setTabSelection(int index) {
        // All three icon states are cleared first, and each case then selects one. An unknown
        // index leaves none selected but still commits the hide and remove step.
        ll_setSelect(false, false, false);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // Location and more are added once and afterwards only shown or hidden, so they keep their
        // state. For example, location, then more, then location adds LocationFragment, adds
        // MoreFragment, then shows the first again.
        switch (index) {
            case 0:
                ll_setSelect(true, false, false);
                if (locationFragment == null) {
                    locationFragment = new LocationFragment();
                    transaction.add(R.id.content_fl, locationFragment, "location");
                } else {
                    transaction.show(locationFragment);
                }
                break;
            case 1:
                ll_setSelect(false, true, false);
                contactFragment = new ContactFragment();
                transaction.add(R.id.content_fl, contactFragment, "contact");
                break;
            case 2:
                ll_setSelect(false, false, true);
                if (moreFragment == null) {
                    moreFragment = new MoreFragment();
                    transaction.add(R.id.content_fl, moreFragment, "more");
                } else {
                    transaction.show(moreFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();

    }

    private void hideFragments(FragmentTransaction transaction) {
        if (locationFragment != null) {
            transaction.hide(locationFragment);
        }
        if (contactFragment != null) {
            // Removed rather than hidden, which matches setTabSelection always creating a new
            // ContactFragment.
            transaction.remove(contactFragment);
        }
        if (moreFragment != null) {
            transaction.hide(moreFragment);
        }
    }

    /**
     * The arguments map in order to the location, contacts and more icons.
     */
    private void ll_setSelect(boolean isselect1, boolean isselect2, boolean isselect3) {
        locationTv.setSelected(isselect1);
        contactTv.setSelected(isselect2);
        moreTv.setSelected(isselect3);
    }


}
