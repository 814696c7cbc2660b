/*
 * Shows a short waiting screen after a self-taught task is submitted, titled with the taskName
 * extra. After a three-second countdown it opens SelfTeaghtSelfEvaluationActivity for the same
 * taskId and closes itself. The remind button skips the wait and does the same.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SelfTeaghtCommitWaitActivity extends BaseActivity {

    private Button remind_btn;
    private ImageView back_iv;
    private TextView title_name_tv;
    private CountDownTimer timer;
    private String taskId;
    private String taskName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_wait);
        // initView must run before initData, because initData writes the title into title_name_tv.
        initView();
        initData();
        startDownCounter();
    }

    /**
     * 初始化View
     */
    private void initView() {
        remind_btn = (Button) findViewById(R.id.remind_btn);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        title_name_tv = (TextView) findViewById(R.id.title_name_tv);
        // The back icon is hidden, so the screen offers only the countdown or the button as ways
        // forward.
        back_iv.setVisibility(View.INVISIBLE);
        remind_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfTeaghtSelfEvaluationActivity.launchActivity(SelfTeaghtCommitWaitActivity.this, taskId);
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("taskId");
            taskName = getIntent().getStringExtra("taskName");
        }
        title_name_tv.setText(taskName);
    }

    private void startDownCounter() {
        // Emits 1, 2 and 3, one second apart, starting after a one-second delay. The values 1 and
        // 2 update the button to show 2 and then 1 seconds remaining, and 3 triggers the hand-off.
        Observable.intervalRange(1, 3, 1, 1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // aLong is a boxed Long, so this comparison unboxes it before checking for
                        // the last tick.
                        if (aLong == 3) {
                            SelfTeaghtSelfEvaluationActivity.launchActivity(SelfTeaghtCommitWaitActivity.this, taskId);
                            finish();
                        } else {
                            remind_btn.setText(3 - aLong + "秒后进入");
                        }
                    }
                });
    }

    @Override
    public void setTitileColor(int titileColor) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
