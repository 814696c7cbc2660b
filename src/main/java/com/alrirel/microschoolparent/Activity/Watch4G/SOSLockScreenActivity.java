/*
 * Full-screen SOS alert that can be started from the Application context, so it runs in a new
 * task. The caller passes student name, relation, source code and message id as extras. initView
 * builds the headline from them, and onCreate keeps the message id for the handle-now button,
 * which opens the detail screen and closes the alert. The other button only closes it.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.net.Socket.Watch4GSocket;

public class SOSLockScreenActivity extends BaseActivity implements View.OnClickListener {

    private MProgressDialog mProgressDialog;
    private TextView mStudentNameTv;
    private ImageView mImmediateProcessingIv;
    private ImageView mISeeIv;
    private TextView mSourceTv;
    private Watch4GSocket mWatch4GSocket;
    /**
     * Message id read from the extras in onCreate and used only when handle-now is tapped.
     */
    private String sosMsgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soslock_screen);
        StatusBarUtils.setStatusLucency(this, false);
        mWatch4GSocket = new Watch4GSocket(11645, 5000);
        initView();
        initEvent();
        sosMsgId = getIntent().getStringExtra("sosMsgId");
    }

    /**
     * Takes an Application rather than an Activity so the alert can be raised with no screen in
     * front. Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
     * non-activity context.
     */
    public static void launchActivity(Application context, String studentName, String sources, String relation, String sosMsgId) {
        Intent intent = new Intent(context, SOSLockScreenActivity.class);
        intent.putExtra("studentName", studentName);
        intent.putExtra("relation", relation);
        intent.putExtra("sources", sources);
        intent.putExtra("sosMsgId", sosMsgId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        mProgressDialog = MProgressDialog.show(this, "", "", false);
        mStudentNameTv = (TextView) findViewById(R.id.student_name_tv);
        mSourceTv = (TextView) findViewById(R.id.source_tv);
        mImmediateProcessingIv = (ImageView) findViewById(R.id.immediate_processing_iv);
        mISeeIv = (ImageView) findViewById(R.id.i_see_iv);
        String sousces = getIntent().getStringExtra("sources");//1：手表 2：微学校APP 3：管理后台
        // With no source extra, both text views keep their layout defaults. An unknown source
        // value sets the headline but leaves the source line unchanged.
        if (!TextUtils.isEmpty(sousces)) {
            mStudentNameTv.setText("您的宝贝" + getIntent().getStringExtra("studentName") + "可能有危险");
            if (sousces.equals("1")) {
                mSourceTv.setText("已发起SOS求助");
            } else if (sousces.equals("2")) {
                // Source "2" is the only case that adds the relation extra after the student name.
                mSourceTv.setText(getIntent().getStringExtra("studentName") + getIntent().getStringExtra("relation") + "已发起SOS求助");
            } else if (sousces.equals("3")) {
                mSourceTv.setText("学校管理员已发起SOS求助");
            }
        }
    }

    private void initEvent() {
        mImmediateProcessingIv.setOnClickListener(this);
        mISeeIv.setOnClickListener(this);
    }

    @Override
    public void setTitileColor(int mColor) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.immediate_processing_iv:
                // Uses the detail-screen overload that takes an Application and only the message
                // id, then closes the alert so it does not stay under the detail screen.
                SOSDetailAcitivity.launchActivity(getApplication(), sosMsgId);
                finish();
                break;
            case R.id.i_see_iv:
                finish();
                break;
        }
    }
}
