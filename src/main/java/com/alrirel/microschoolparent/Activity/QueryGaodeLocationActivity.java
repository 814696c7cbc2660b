/*
 * Shows the activity_querygaodelocation layout with the shared title bar color and does nothing
 * else; no data is loaded and no listeners are set.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.View.BaseActivity;

public class QueryGaodeLocationActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitileColor(0);
        setContentView(R.layout.activity_querygaodelocation);
    }

    @Override
    public void setTitileColor(int i) {
        UsiApplication.getUisapplication().setTitileColor(i,this);
    }
}
