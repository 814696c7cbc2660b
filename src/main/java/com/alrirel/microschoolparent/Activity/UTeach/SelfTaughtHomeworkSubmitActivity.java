/*
 * Builds the submission screen for self-taught homework, with three sections, each a title and a
 * MyRecyclerView. Every section gets its own five-column vertical grid. The back icon closes the
 * screen, and the submit text opens a SubmitDialog whose confirm or cancel result arrives through
 * OnRemindDialogClickListener. initView creates the dialog and finds the views that initEvent then
 * attaches listeners to, so initView has to run first.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MyRecyclerView;
import com.alrirel.microschoolparent.View.SubmitDialog;

public class SelfTaughtHomeworkSubmitActivity extends BaseActivity implements View.OnClickListener{

    private ImageView rightIv;
    private ImageView backIv;
    private TextView titleNameTv;
    /**
     * Three grids for the three sections; each needs its own layout manager, which initView sets
     * up.
     */
    private MyRecyclerView thinkQuestionsRv,autonomousDetectionRv,selfStudyRv;
    private TextView thinkQuestionsTv,autonomousDetectionTv,selfStudyTv,submitTv;

    /**
     * Created once in initView and shown again on every submit click, not rebuilt each time.
     */
    private SubmitDialog submitDialog;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeworksubmit);
        initView();
        initEvent();
    }

    private void initView() {
        submitDialog = new SubmitDialog(SelfTaughtHomeworkSubmitActivity.this);
        backIv = (ImageView) findViewById(R.id.back_iv);
        titleNameTv = (TextView) findViewById(R.id.title_name_tv);
        rightIv = (ImageView) findViewById(R.id.right_iv);
        thinkQuestionsTv = (TextView) findViewById(R.id.think_questions_tv);
        thinkQuestionsRv = (MyRecyclerView) findViewById(R.id.think_questions_rv);
        autonomousDetectionTv = (TextView) findViewById(R.id.autonomous_detection_tv);
        autonomousDetectionRv = (MyRecyclerView) findViewById(R.id.autonomous_detection_rv);
        selfStudyTv = (TextView) findViewById(R.id.self_study_tv);
        selfStudyRv = (MyRecyclerView) findViewById(R.id.self_study_rv);
        submitTv = (TextView) findViewById(R.id.submit_tv);

        rightIv.setImageResource(R.drawable.selftaught_icon_submission);
        // Each RecyclerView gets a separate GridLayoutManager because a RecyclerView rejects a
        // layout manager that is already attached to another one; all three grids use five columns
        // in a vertical layout.
        GridLayoutManager layoutManager2 = new GridLayoutManager(SelfTaughtHomeworkSubmitActivity.this, 5, GridLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManager3 = new GridLayoutManager(SelfTaughtHomeworkSubmitActivity.this, 5, GridLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManager4 = new GridLayoutManager(SelfTaughtHomeworkSubmitActivity.this, 5, GridLayoutManager.VERTICAL, false);
        thinkQuestionsRv.setLayoutManager(layoutManager2);
        autonomousDetectionRv.setLayoutManager(layoutManager3);
        selfStudyRv.setLayoutManager(layoutManager4);

    }
    private void initEvent(){
        backIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        submitDialog.setOnRemindDialogClickListener(new SubmitDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isConfirm) {
            }
        });
    }

    @Override
    public void setTitileColor(int r) {

    }
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, SelfTaughtHomeworkSubmitActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:

                break;
            case R.id.submit_tv:
                // Shows the dialog built in initView; the choice is reported to remindDialogClick
                // as isConfirm.
                submitDialog.show();
                break;
        }
    }


}
