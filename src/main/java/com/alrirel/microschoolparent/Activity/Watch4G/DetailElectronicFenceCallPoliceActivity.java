/*
 * One fence alarm from the fence alarm list: its title, time and content.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.Watch4GBean.GetFenceRemindListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.View.BaseActivity;

public class DetailElectronicFenceCallPoliceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_electronic_fence_call_police);
        LightStatusBarUtils.StatusBar(this);
        ((TextView) findViewById(R.id.record_title_tv)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.write_time_tv)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.record_content_tv)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.back_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    public void setTitileColor(int color) {

    }

    public static void launchActivity(Activity activity, GetFenceRemindListBean.DatasBean datasBean) {
        Intent intent = new Intent(activity, DetailElectronicFenceCallPoliceActivity.class);
        intent.putExtra("title", datasBean.getTitle());
        intent.putExtra("time", datasBean.getTime());
        intent.putExtra("content", datasBean.getContent());
        activity.startActivity(intent);
    }
}
