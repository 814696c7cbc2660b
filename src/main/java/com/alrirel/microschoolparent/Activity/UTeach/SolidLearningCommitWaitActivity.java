/*
 * Shows a waiting screen after a self-study submission and moves on to the self-evaluation screen
 * once a three-second countdown ends, or sooner if the button is tapped. onCreate binds the views,
 * reads the task id and name from the launching intent, then starts the countdown. Both paths pass
 * the task id to the evaluation screen and finish this one, so the user cannot return here.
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

/**
 * 自学提交后等待3秒自动进入评价页面的界面
 *
 */

public class SolidLearningCommitWaitActivity extends BaseActivity {
    private Button remind_btn;
    private ImageView back_iv;
    private TextView title_name_tv;
    private String taskId;
    private String taskName;
    private CountDownTimer timer;
    @Override
    public void setTitileColor(int color) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_wait);
        initView();
        initData();
        startDownCounter();
    }

    private void initView() {
        remind_btn = (Button) findViewById(R.id.remind_btn);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        title_name_tv = (TextView) findViewById(R.id.title_name_tv);
        // The back arrow is hidden, so the user can only leave by waiting or by tapping the
        // button.
        back_iv.setVisibility(View.INVISIBLE);
        remind_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转评价页面
                SolidLearningSelfEvaluationActivity.launchActivity(SolidLearningCommitWaitActivity.this,taskId);
                finish();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // Both extras may be absent, in which case taskId stays null and is passed on as null.
            taskId = getIntent().getStringExtra("taskId");
            taskName = getIntent().getStringExtra("taskName");
        }
        title_name_tv.setText(taskName);

    }
    /**
     * 倒计时
     */
    private void startDownCounter() {

        // intervalRange(1, 3, 1, 1, SECONDS) emits 1, 2 and 3, the first after one second and then
        // one per second. It ends with the activity lifecycle through bindToLifecycle, and it
        // delivers on the main thread because it updates views.
        Observable.intervalRange(1,3,1,1, TimeUnit.SECONDS).
                compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long time) throws Exception {
                // Trace: tick 1 shows "2秒后进入", tick 2 shows "1秒后进入", and tick 3 opens the
                // evaluation screen and finishes this one.
                if(time == 3){
                    SolidLearningSelfEvaluationActivity.launchActivity(SolidLearningCommitWaitActivity.this,taskId);
                    finish();
                }else {
                    remind_btn.setText((3-time)+"秒后进入");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer !=null){
            timer.cancel();
            timer = null;
        }
    }
}
