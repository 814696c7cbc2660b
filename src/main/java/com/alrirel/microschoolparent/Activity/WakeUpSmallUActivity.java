/*
 * Shows the wake-up word screen. It binds the back button, the current-words label, the words
 * input and the device button, and routes clicks through a single onClick keyed by view id. At
 * creation the title bar colour is made transparent through the application's helper.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.View.BaseActivity;

/**
 * Smallu唤醒小u的界面
 *
 */

public class WakeUpSmallUActivity extends BaseActivity implements View.OnClickListener {


    ImageView backIv;
    TextView wakeUpWordsNowTv;
    EditText wakeUpWordsEt;
    TextView wakeUpDeviceTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wake_up_smallu);
        setTitileColor(Color.TRANSPARENT);
        initView();


    }

    @Override
    public void setTitileColor(int color) {
        // Delegates to the application object, which applies the colour to this activity; onCreate
        // passes Color.TRANSPARENT.
        UsiApplication.getUisapplication().setTitileColor(color, this);
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.back_iv);
        wakeUpWordsNowTv = (TextView) findViewById(R.id.wake_up_words_now_tv);
        wakeUpDeviceTv = (TextView) findViewById(R.id.wake_up_device_tv);
        wakeUpWordsEt = (EditText) findViewById(R.id.wake_up_words_et);
        backIv.setOnClickListener(this);
        wakeUpDeviceTv.setOnClickListener(this);

        wakeUpWordsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, WakeUpSmallUActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back button id has a case here, and it closes the screen.
        switch (v.getId()) {
            //返回键
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
