/*
 * Shows a class learning report split into three stages that the user picks by tapping one of
 * three tabs. onCreate binds the views, attaches the listeners and then simulates a tap on the
 * first tab, so a stage is selected from the start. Every tap first resets all three tabs, then
 * highlights the tapped one with dark text and a bottom drawable. It then fills the shared stat
 * fields with that stage's fixed texts. The classroom-teaching block is visible only for the
 * middle stage. The third stat field shows either a time in minutes or an accuracy in percent, and
 * its label and unit change to match.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;

/**
 * 课堂学习报告详情
 */
public class ClassReportDetailsActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView mGoBackIv;

    private TextView mPreviewBefClassTv;//课前预习
    private TextView mClassroomTeachTv;//课堂教学
    private TextView mSolidLearnAfterClassTv;//课后固学
    private LinearLayout mClassroomTeachLl;//课堂教学
    private TextView mSummaryKnowAcquistTv;//掌握知识小结

    private TextView mAnswerQuestTv;//答题数
    private TextView mErrorQuestTv;//错题数
    private TextView mTimeConsumTv;//耗时/正确率
    private TextView maccuracySymbolTv;//Min 或%
    private TextView mAccuracyTv;//耗时 正确率

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_report_details);
        initView();
        // Listeners must be attached before the simulated click below; otherwise performClick
        // finds no listener and no stage is highlighted or filled.
        initEvent();
        //模拟点击课前预习
        mPreviewBefClassTv.performClick();
    }

    /**
     * Starts the screen with no extras, since everything shown is set in this class itself.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, ClassReportDetailsActivity.class);
        activity.startActivity(intent);
    }

    private void initView() {
        ((TextView)findViewById(R.id.title_name_tv)).setText("学习报告");
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        TextView reportNameTv = (TextView) findViewById(R.id.report_name_tv);
        // The title is the shared name, then "_", then a fixed suffix; a shared name "N" gives
        // "N_学习报告_初一（下）物理".
        reportNameTv.setText(UsiApplication.getUisapplication().getSharedName()+"_"+"学习报告_初一（下）物理");
        mPreviewBefClassTv = (TextView) findViewById(R.id.preview_before_class_tv);
        mClassroomTeachTv = (TextView) findViewById(R.id.classroom_teaching_tv);
        mSolidLearnAfterClassTv = (TextView) findViewById(R.id.solid_learning_after_class_tv);
        mClassroomTeachLl = (LinearLayout) findViewById(R.id.classroom_teaching_ll);
        mSummaryKnowAcquistTv = (TextView) findViewById(R.id.summary_of_knowledge_acquisition_tv);
        mAnswerQuestTv = (TextView) findViewById(R.id.answer_questions_tv);
        mErrorQuestTv = (TextView) findViewById(R.id.error_quest_tv);
        mTimeConsumTv = (TextView) findViewById(R.id.time_consuming_tv);
        maccuracySymbolTv = (TextView) findViewById(R.id.accuracy_symbol_tv);
        mAccuracyTv = (TextView) findViewById(R.id.accuracy_tv);
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three stage tabs share this Activity's onClick, which tells them apart by view id;
        // the back button has its own listener above.
        mPreviewBefClassTv.setOnClickListener(this);
        mClassroomTeachTv.setOnClickListener(this);
        mSolidLearnAfterClassTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //每点击一阶段就重置之前点击过的控件
        clearTextColor();
        // Both resets touch all three tabs, so after any click exactly one tab keeps the dark
        // colour and underline.
        clearBottomDrawable();
        //给选中阶段设置颜色
        TextView textView = (TextView) v;
        // The cast of v to TextView holds because only the three TextView tabs are registered with
        // this listener.
        textView.setTextColor(getResources().getColor(R.color.color333333));
        Drawable bottomDrawable = ContextCompat.getDrawable(this, R.drawable.orange_line_circle_shape);
        // Bounds are required because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws nothing for a drawable without bounds; here it is sized to its intrinsic
        // width and height.
        bottomDrawable.setBounds(0, 0, bottomDrawable.getIntrinsicWidth(), bottomDrawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, null, bottomDrawable);

        // Any other id gets the highlight but leaves the stat fields unchanged.
        switch (v.getId()){
            case R.id.preview_before_class_tv:
                //课堂教学布局隐藏
                mClassroomTeachLl.setVisibility(View.GONE);
                mSummaryKnowAcquistTv.setText("正确率不高，继续努力");
                mAnswerQuestTv.setText("9");
                mErrorQuestTv.setText("4");
                // For this stage the third field reads 15 with label 耗时 and unit min; the
                // classroom stage reuses the same two views for 87 with 正确率 and %.
                mTimeConsumTv.setText("15");
                mAccuracyTv.setText("耗时");
                maccuracySymbolTv.setText("min");
                break;
            case R.id.classroom_teaching_tv:
                mClassroomTeachLl.setVisibility(View.VISIBLE);
                mSummaryKnowAcquistTv.setText("正确率不错，继续加油");
                mAnswerQuestTv.setText("13");
                mErrorQuestTv.setText("2");
                mTimeConsumTv.setText("87");
                mAccuracyTv.setText("正确率");
                maccuracySymbolTv.setText("%");
                break;
            case R.id.solid_learning_after_class_tv:
                //课堂教学布局隐藏
                mClassroomTeachLl.setVisibility(View.GONE);
                mSummaryKnowAcquistTv.setText("正确率可以，速度可以再快点");
                mAnswerQuestTv.setText("16");
                mErrorQuestTv.setText("3");
                mTimeConsumTv.setText("25");
                mAccuracyTv.setText("耗时");
                maccuracySymbolTv.setText("min");
                break;
        }
    }

    /**
     * Sets all three tabs back to the unselected grey, before onClick colours the chosen one.
     */
    private void clearTextColor() {
        mPreviewBefClassTv.setTextColor(getResources().getColor(R.color.color666666));
        mClassroomTeachTv.setTextColor(getResources().getColor(R.color.color666666));
        mSolidLearnAfterClassTv.setTextColor(getResources().getColor(R.color.color666666));
    }

    /**
     * Passing four nulls to the intrinsic-bounds setter removes any underline from all three tabs.
     */
    private void clearBottomDrawable() {
        mPreviewBefClassTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mClassroomTeachTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mSolidLearnAfterClassTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
