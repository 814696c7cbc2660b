/*
 * Hosts two tabs, a map and a function panel, in one FrameLayout, with two icons acting as tab
 * buttons. onCreate takes the support fragment manager, wires the icons and opens tab 0. Every
 * click then goes through setTabSelection, which resets the icon states, hides whatever fragments
 * exist, and adds or shows the chosen one, all inside a single transaction that it commits.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alrirel.microschoolparent.Fragment.FunctionFragment;
import com.alrirel.microschoolparent.Fragment.MapFragment;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.View.BaseActivity;

public class StudentSecurityActivity extends BaseActivity implements View.OnClickListener {

    ImageView securitygongneng_iv;
    ImageView securitymap_iv;
    FrameLayout frame_layout;
    private FragmentManager fragmentManager;
    MapFragment mapFragment;
    FunctionFragment functionFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentsecurity);
        setTitileColor(0);
        fragmentManager = getSupportFragmentManager();
        mapFragment = (MapFragment) fragmentManager.findFragmentByTag("map");
        functionFragment = (FunctionFragment) fragmentManager.findFragmentByTag("function");
        initView();
        // Must follow initView and the fragmentManager assignment, since setTabSelection touches
        // both icons and the manager.
        setTabSelection(0);
    }

    private void initView() {
        frame_layout = findViewById(R.id.frame_layout);
        securitymap_iv = findViewById(R.id.securitymap_iv);
        securitygongneng_iv = findViewById(R.id.securitygongneng_iv);
        securitymap_iv.setOnClickListener(this);
        securitygongneng_iv.setOnClickListener(this);
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, StudentSecurityActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.securitymap_iv:
                setTabSelection(0);
                break;
            case R.id.securitygongneng_iv:// 功能
                setTabSelection(1);
                break;
        }
    }

    private void setTabSelection(int position) {
        // Both selected flags are cleared first, so only the branch below decides which icon ends
        // up selected; an unknown position leaves both unselected and only hides fragments.
        ll_setSelect(false, false);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:// 地图
                ll_setSelect(true, false);
                // The map fragment is created and added only on its first selection; later
                // selections show the same instance, so its state is kept between tab switches.
                if (mapFragment == null) {
                    mapFragment = new MapFragment();
                    transaction.add(R.id.frame_layout, mapFragment, "map");
                } else {
                    transaction.show(mapFragment);
                }
                break;
            case 1:// 功能
                ll_setSelect(false, true);
                if (functionFragment == null) {
                    functionFragment = new FunctionFragment();
                    transaction.add(R.id.frame_layout, functionFragment, "function");
                } else {
                    transaction.show(functionFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Hiding is skipped for fragments not yet created, because hide needs an existing fragment
     * instance.
     */
    private void hideFragments(FragmentTransaction transaction) {

        if (mapFragment != null) {
            transaction.hide(mapFragment);
        }
        if (functionFragment != null) {
            transaction.hide(functionFragment);
        }
    }

    /**
     * Sets the selected state of the map and function icons, which is how the current tab is
     * marked.
     */
    private void ll_setSelect(boolean map, boolean gongneng) {
        securitymap_iv.setSelected(map);
        securitygongneng_iv.setSelected(gongneng);

    }
}
