/*
 * Shows one weekly report with three tabs (before-class preview, classroom teaching and
 * after-class review), switched through onclick. Each switch first clears the old tab's highlight,
 * then stores and highlights the new tab, and then fills the shared labels through setView with
 * fixed texts for that tab. ButterKnife binds the views in onCreate, so binding must happen before
 * initView touches them.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.BaseActivity;

public class WeekReportDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.preview_before_class_tv)
    TextView previewBeforeClassTv;
    @BindView(R.id.classroom_teaching_tv)
    TextView classroomTeachingTv;
    @BindView(R.id.solid_learning_after_class_tv)
    TextView solidLearningAfterClassTv;
    @BindView(R.id.preview_before_class_rl)
    RelativeLayout previewBeforeClassRl;
    @BindView(R.id.classroom_teaching_ll)
    LinearLayout classroomTeachingLl;
    @BindView(R.id.learn_stutid_webview)
    WebView learnStutidWebview;
    @BindView(R.id.classing_staturs_tv)
    TextView classingStatursTv;
    @BindView(R.id.common_type_tv1)
    TextView commonTypeTv1;
    @BindView(R.id.common_type_tv2)
    TextView commonTypeTv2;
    @BindView(R.id.time_percent_tv)
    TextView timePercentTv;
    @BindView(R.id.common_type_tv3)
    TextView commonTypeTv3;
    @BindView(R.id.summary_tv)
    TextView summaryTv;

    /**
     * The tab that is highlighted now; it is null until initView picks the first tab, which is why
     * clearCurrentButton checks for null.
     */
    private TextView mCurrentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_report_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Opens on tab 0; mCurrentButton is still null here, so the clear step returns at once.
        clearCurrentButton();
        mCurrentButton = previewBeforeClassTv;
        setCurrentButton(mCurrentButton);
        setView(0);
    }

    @OnClick({R.id.preview_before_class_tv, R.id.classroom_teaching_tv, R.id.solid_learning_after_class_tv})
    void onclick(View v) {
        // Every case keeps the same order: clear the old highlight while mCurrentButton still
        // points at it, then reassign and highlight. Reassigning first would leave two tabs
        // highlighted.
        switch (v.getId()) {
            case R.id.preview_before_class_tv:
                clearCurrentButton();
                mCurrentButton = previewBeforeClassTv;
                setCurrentButton(mCurrentButton);
                setView(0);
                break;
            case R.id.classroom_teaching_tv:
                clearCurrentButton();
                mCurrentButton = classroomTeachingTv;
                setCurrentButton(mCurrentButton);
                setView(1);
                break;
            case R.id.solid_learning_after_class_tv:
                clearCurrentButton();
                mCurrentButton = solidLearningAfterClassTv;
                setCurrentButton(mCurrentButton);
                setView(2);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the summary area with fixed strings. Type 0 labels the third figure as time taken with
     * unit min, and type 1 labels it as accuracy with unit %. Only type 1 shows
     * classroomTeachingLl, and any value outside 0 to 2 changes nothing.
     */
    private void setView(int viewType) {
        switch (viewType) {
            case 0:
                classingStatursTv.setText("正确率不错哦，速度可以再快点呢");
                commonTypeTv1.setText("答对题数");
                commonTypeTv2.setText("答错（含未答）");
                commonTypeTv3.setText("耗时");
                timePercentTv.setText("min");
                summaryTv.setText("班级平均：答对10题，答错5题，耗时30min");
                classroomTeachingLl.setVisibility(View.GONE);
                break;
            case 1:
                classingStatursTv.setText("正确率偏低，多多努力");
                commonTypeTv1.setText("答对题数");
                commonTypeTv2.setText("答错题数");
                commonTypeTv3.setText("正确率");
                timePercentTv.setText("%");
                summaryTv.setText("班级平均：答对14题，答错6题，正确率70%");
                classroomTeachingLl.setVisibility(View.VISIBLE);
                break;
            case 2:
                classingStatursTv.setText("进步神速，完美");
                commonTypeTv1.setText("答对题数");
                commonTypeTv2.setText("答错题数");
                commonTypeTv3.setText("耗时");
                timePercentTv.setText("min");
                summaryTv.setText("班级平均：答对10题，答错5题，耗时30min");
                classroomTeachingLl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void clearCurrentButton() {
        if (mCurrentButton == null) {
            return;
        }
        // Passing null for all four sides removes every compound drawable, including the orange
        // underline, and the text turns grey.
        mCurrentButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mCurrentButton.setTextColor(getResColor(R.color.color999999));
    }

    private void setCurrentButton(TextView view) {
        if (view == null) {
            return;
        }
        // The orange strip is set as the bottom compound drawable, so it is drawn under the text
        // at its own size as an underline, and the text turns orange.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this, R.drawable.strip_orange_shape));
        view.setTextColor(getResColor(R.color.colorFF7024));
    }

    /**
     * Overrides the base hook with no action.
     */
    @Override
    public void setTitileColor(int position) {

    }
}
