/*
 * Screen for submitting homework, split into three sections (think questions, self checks,
 * self-study book), each with a title and a five-column grid list. onCreate binds the views, gives
 * each list its own grid layout and attaches the click listeners. onClick reacts only to the back
 * button id and closes the screen. The class is opened through launchActivity with no extras.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MyRecyclerView;

/**
 *作业提交
 */

public class HomeworkSubmitActivity extends BaseActivity implements View.OnClickListener {
     /**
      * Fields are package-private and are assigned once in initView.
      */
     ImageView backIv;
     TextView titleNameTv;
     ImageView rightIv;
     //  思考题
     TextView thinkQuestionsTv;
     MyRecyclerView thinkQuestionsRv;
    //自主检测
     TextView autonomousDetectionTv;
     MyRecyclerView autonomousDetectionRv;
     //自学本
     TextView selfStudyTv;
     MyRecyclerView selfStudyRv;
     //提交
     TextView submitTv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeworksubmit);
        initView();
        initEvent();
    }

    private void initView() {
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
        // The title bar's right icon is replaced with the submission icon for this screen.
        rightIv.setImageResource(R.drawable.selftaught_icon_submission);
        //设置每个item占位数量，每个列表需要各自的LayoutManager
        thinkQuestionsRv.setLayoutManager(new GridLayoutManager(HomeworkSubmitActivity.this,5,OrientationHelper.VERTICAL,false));
        // With 5 spans and vertical orientation, 12 items would lay out as rows of 5, 5 and 2.
        autonomousDetectionRv.setLayoutManager(new GridLayoutManager(HomeworkSubmitActivity.this,5,OrientationHelper.VERTICAL,false));
        selfStudyRv.setLayoutManager(new GridLayoutManager(HomeworkSubmitActivity.this,5,OrientationHelper.VERTICAL,false));

    }

    /**
     * The right icon shares this listener with the back button, but onClick compares only against
     * back_iv.
     */
    private void initEvent() {
        backIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
    }

    /**
     * Starts the screen without extras, so it carries no homework identifier in the intent.
     */
    public static void launchActivity(Activity activity){
        Intent intent = new Intent(activity, HomeworkSubmitActivity.class );
        activity.startActivity(intent);
    }

    /**
     * Empty override of the BaseActivity hook, so this screen does not change any title colour.
     */
    @Override
    public void setTitileColor(int color) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_iv){
            finish();
        }
    }
}
