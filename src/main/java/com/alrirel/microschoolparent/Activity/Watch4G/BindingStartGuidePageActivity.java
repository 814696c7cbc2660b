/*
 * Entry step of watch binding. It shows a title and a scan button; tapping the button opens
 * ScannerBindingActivity and closes this guide, and the back arrow just finishes.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.BaseActivity;

public class BindingStartGuidePageActivity extends BaseActivity implements View.OnClickListener {


    private ImageView mGoBackIv;
    private ImageView mStartScanIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_start_guide_page);

        initView();
        initEvent();
    }


    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, BindingStartGuidePageActivity.class);
        activity.startActivity(intent);
    }

    private void initView() {
        mGoBackIv = (ImageView) findViewById(R.id.go_back_iv);
        TextView titleTextTv = (TextView) findViewById(R.id.title_text_tv);
        titleTextTv.setText(R.string.binding_watch);
        mStartScanIv = (ImageView) findViewById(R.id.start_scan_iv);
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(this);
        mStartScanIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_iv:
                finish();
                break;
            // Calling finish() right after the launch takes this guide off the back stack, so
            // leaving the scanner returns to whatever opened the guide.
            case R.id.start_scan_iv:
                ScannerBindingActivity.launchActivity(this);
                finish();
                break;
        }
    }

    /**
     * Left empty, so the title colour is not changed on this screen.
     */
    @Override
    public void setTitileColor(int textcolor) {

    }
}
