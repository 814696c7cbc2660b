/*
 * Loads one learning report by its id from the UTeach service and shows it as a list. The report
 * info, performance per task type and two web charts go into a header, and knowledge-point rows go
 * below. onCreate reads reportId, binds views, attaches an adapter over an initially empty list
 * and only then starts the request. On a success code the header is built and added, and the
 * knowledge points are appended with a notify; other codes and failures only show a toast. The
 * progress dialog is created in initView, shown during the request, dismissed on either outcome
 * and cancelled in onDestroy. The request is composed with bindToLifecycle, so its stream ends
 * with the Activity.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.alrirel.microschoolparent.Bean.UTeach.ReportDetailsBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.WebViewBaseActivity;
import com.alrirel.microschoolparent.api.UTeachService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//学习报告详情
public class LearningReportDetailsActivity extends WebViewBaseActivity {

    /**
     * Read from the "reportId" intent extra; getStringExtra gives null if the caller did not put
     * one.
     */
    private String reportId;

    private ImageView mGoBackIv;
    private TextView mTitleNameTv;
    private SwipeMenuRecyclerView mContentListRv;
    private MProgressDialog mProgressDialog;
    /**
     * Backing list for MContentListAdapter; it starts empty, so the list shows no rows until
     * onSuccess appends to it.
     */
    private List<ReportDetailsBean.DataBean.KnowledgePointDataBean> mKnowledgePointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_report_details);
        StatusBarUtils.setStatusLucency(this, true);
        // Must be read before requestData, which sends it as the report key.
        reportId = getIntent().getStringExtra("reportId");
        initView();
        initEvent();
        // initUI needs the views bound in initView, and the adapter must be set before requestData
        // so the later notifyDataSetChanged has a target.
        initUI();
        requestData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the dialog and clears the field so it does not outlive the Activity; the null
        // checks in requestData and its callbacks then skip it.
        if(mProgressDialog != null){
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Used from an Activity, so no extra flags are needed.
     */
    public static void launchActivity(Activity activity,String reportId) {
        Intent intent = new Intent(activity, LearningReportDetailsActivity.class);
        intent.putExtra("reportId",reportId);
        activity.startActivity(intent);
    }

    /**
     * Variant for callers holding only the Application; FLAG_ACTIVITY_NEW_TASK is required when
     * starting an Activity from a non-Activity context.
     */
    public static void launchActivity(Application application,String reportId) {
        Intent intent = new Intent(application, LearningReportDetailsActivity.class);
        intent.putExtra("reportId",reportId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // The dialog is created while the views are bound; requestData calls show again before
        // each request.
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mContentListRv = (SwipeMenuRecyclerView) findViewById(R.id.content_list_rv);
    }

    private void initUI() {
        mTitleNameTv.setText(R.string.report_details);
        mContentListRv.setLayoutManager(new LinearLayoutManager(this));
        mContentListRv.setAdapter(new MContentListAdapter());
    }

    private void requestData() {
        if(mProgressDialog != null){
            mProgressDialog.show();
        }
        // The call runs on an IO thread, results come back on the main thread for view updates,
        // and bindToLifecycle ends the stream with the Activity.
        ApiManager.getInstance().getApiUTeachService(UTeachService.class)
                .getReportDetails(reportId)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ReportDetailsBean>() {
                    @Override
                    public void onSuccess(ReportDetailsBean result) {
                        if(mProgressDialog != null){
                            mProgressDialog.dismiss();
                        }
                        // If getResult is null, nothing is shown beyond dismissing the dialog, and
                        // no toast appears.
                        if(result.getResult() != null){
                            // Success means the response code equals the zero_code string
                            // resource; any other code shows the server message as a toast.
                            if(getString(R.string.zero_code).equals(result.getResult().getCode())){
                                // The header is added once per successful response, and
                                // requestData runs only once from onCreate.
                                mContentListRv.addHeaderView(getRVHeadView(result));
                                if(result.getDatas() != null && result.getDatas().getKnowledgePointDatas() != null){
                                    // Entries are appended, not replaced; a null knowledge list
                                    // leaves only the header visible.
                                    mKnowledgePointList.addAll(result.getDatas().getKnowledgePointDatas());
                                    // getAdapter returns the MContentListAdapter set in initUI,
                                    // whose count reads mKnowledgePointList.
                                    mContentListRv.getAdapter().notifyDataSetChanged();
                                }
                            }else {
                                ToastUtils.showToast(result.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(mProgressDialog != null){
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Empty override of the base class hook, so no title colour is applied here.
     */
    @Override
    public void setTitileColor(int color) {

    }

    /**
     * @return 获取RecyclerView的HeaderView
     */
    private View getRVHeadView(ReportDetailsBean result) {
        // Inflated with no parent and not attached, and it is later handed to addHeaderView.
        View headView = LayoutInflater.from(this)
                .inflate(R.layout.learning_report_details_head_layout, null, false);
        // Null data gives a header with the layout's default texts, and both WebViews are left
        // without a URL.
        if(result != null && result.getDatas() != null){
            setReportInfoUI(headView, result.getDatas());
            if(result.getDatas().getPerformanceDatas() != null){
                setAggregatePerformanceListUI(headView, result.getDatas().getPerformanceDatas());
            }
            WebView abilityRadarWv = (WebView) headView.findViewById(R.id.ability_radar_wv);
            // Both WebViews are handed to setWebView with their URL from the report data and null
            // as the third argument.
            setWebView(abilityRadarWv, result.getDatas().getAbilityRadarUrl(),null);
            WebView knowledgePointsRateWv = (WebView) headView.findViewById(R.id.knowledge_points_rate_wv);
            setWebView(knowledgePointsRateWv, result.getDatas().getAccuracyUrl(),null);
        }
        return headView;
    }

    /**
     * 综合表现列表UI
     */
    private void setAggregatePerformanceListUI(View headView, List<ReportDetailsBean.DataBean.PerformanceDataBean> performanceDataBeanList) {
        // Each entry fills the section matching its taskType: 0, 1 or 2. Other values are ignored,
        // and a repeated type overwrites the earlier entry's views.
        for (ReportDetailsBean.DataBean.PerformanceDataBean performanceData : performanceDataBeanList){
            switch (performanceData.getTaskType()){
                case 0:
                    //自主学习
                    TextView selfStudyCompleteNumTv = (TextView) headView.findViewById(R.id.self_study_complete_num_tv);
                    TextView selfStudyCompleteRateNumTv = (TextView) headView.findViewById(R.id.self_study_complete_rate_num_tv);
                    CircleProgressBar selfStudyRightRateProgress = (CircleProgressBar) headView.findViewById(R.id.self_study_right_rate_progress);
                    TextView selfStudyRightRateTv = (TextView) headView.findViewById(R.id.self_study_right_rate_tv);
                    selfStudyCompleteNumTv.setText(String.valueOf(performanceData.getCompleteNumber()));
                    selfStudyCompleteRateNumTv.setText(performanceData.getCompletion() + "%");
                    // The right rate drives both the ring progress and the text, so a rate of 75
                    // shows a ring at 75 and "75%".
                    selfStudyRightRateProgress.setProgress(performanceData.getRightRate());

                    selfStudyRightRateTv.setText(performanceData.getRightRate() + "%");
                    // 60 is the cut-off: 60 sets both ring colours to color3F99FF, and 59 sets
                    // them to colorFF5959.
                    if(performanceData.getRightRate() >= 60){
                        selfStudyRightRateProgress.setProgressStartColor(getResColor(R.color.color3F99FF));
                        selfStudyRightRateProgress.setProgressEndColor(getResColor(R.color.color3F99FF));
                    }else {
                        selfStudyRightRateProgress.setProgressStartColor(getResColor(R.color.colorFF5959));
                        selfStudyRightRateProgress.setProgressEndColor(getResColor(R.color.colorFF5959));
                    }
                    break;
                // This section has only a right-rate ring and text, with no completion count or
                // completion rate.
                case 1:
                    //固化学习
                    CircleProgressBar solidLearningRightRateProgress = (CircleProgressBar) headView.findViewById(R.id.solid_learning_right_rate_progress);
                    TextView solidLearningRightRateTv = (TextView) headView.findViewById(R.id.solid_learning_right_rate_tv);
                    solidLearningRightRateProgress.setProgress(performanceData.getRightRate());
                    solidLearningRightRateTv.setText(performanceData.getRightRate() + "%");
                    if(performanceData.getRightRate() >= 60){
                        solidLearningRightRateProgress.setProgressStartColor(getResColor(R.color.color3F99FF));
                        solidLearningRightRateProgress.setProgressEndColor(getResColor(R.color.color3F99FF));
                    }else {
                        solidLearningRightRateProgress.setProgressStartColor(getResColor(R.color.colorFF5959));
                        solidLearningRightRateProgress.setProgressEndColor(getResColor(R.color.colorFF5959));
                    }
                    break;
                // Filled the same way as type 0, using the teaching section's view ids.
                case 2:
                    //课堂教学
                    TextView teachCompleteNumTv = (TextView) headView.findViewById(R.id.teach_complete_num_tv);
                    TextView teachCompleteRateNumTv = (TextView) headView.findViewById(R.id.teach_complete_rate_num_tv);
                    CircleProgressBar teachRightRateProgress = (CircleProgressBar) headView.findViewById(R.id.teach_right_rate_progress);
                    TextView teachRightRateTv = (TextView) headView.findViewById(R.id.teach_right_rate_tv);
                    teachCompleteNumTv.setText(String.valueOf(performanceData.getCompleteNumber()));
                    teachCompleteRateNumTv.setText(performanceData.getCompletion() + "%");
                    teachRightRateProgress.setProgress(performanceData.getRightRate());

                    teachRightRateTv.setText(performanceData.getRightRate() + "%");
                    if(performanceData.getRightRate() >= 60){
                        teachRightRateProgress.setProgressStartColor(getResColor(R.color.color3F99FF));
                        teachRightRateProgress.setProgressEndColor(getResColor(R.color.color3F99FF));
                    }else {
                        teachRightRateProgress.setProgressStartColor(getResColor(R.color.colorFF5959));
                        teachRightRateProgress.setProgressEndColor(getResColor(R.color.colorFF5959));
                    }
                    break;
            }
        }
    }

    /**
     * 报告信息UI
     */
    @SuppressLint("SetTextI18n")
    private void setReportInfoUI(View headView, ReportDetailsBean.DataBean data) {
        // If data is null, nothing is changed and the header keeps its layout defaults.
        if(data != null){
            TextView subjectTv = (TextView) headView.findViewById(R.id.subject_tv);
            TextView reportTypeTv = (TextView) headView.findViewById(R.id.report_type_tv);
            TextView reportTimeTv = (TextView) headView.findViewById(R.id.report_time_tv);
            subjectTv.setText(data.getSubject());
            // A type other than "0", "1" or "2", or null, leaves reportTypeTv with its layout
            // text.
            String reportType = data.getReportType(); //报告类型(0周报告、1月报告、2学期报告)
            if("0".equals(reportType)){
                reportTypeTv.setText("周报告");
            }else if("1".equals(reportType)){
                reportTypeTv.setText("月报告");
            }else if("2".equals(reportType)){
                reportTypeTv.setText("学期报告");
            }
            // Each time is cut at its first space, so start "D1 T1" and end "D2 T2" show as
            // "D1至D2".
            reportTimeTv.setText(cutTimeToDay(data.getStartTime()) + "至" + cutTimeToDay(data.getEndTime()));
        }
    }

    /**
     * 截取日期只到天
     */
    private String cutTimeToDay(String strTime) {
        // Keeps the text before the first space; a string with no space comes back whole. strTime
        // must not be null.
        String[] times = strTime.split(" ");
        return times[0];
    }

    /**
     * Rows come only from mKnowledgePointList; the header added in onSuccess is handled by
     * SwipeMenuRecyclerView, not by this adapter.
     */
    class MContentListAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_point_grasp_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The check guards the cast, since onCreateViewHolder here always returns this
            // ViewHolder type.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            return mKnowledgePointList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder{
            private final TextView mSecondLevelTv;
            private final TextView mAbilityTv;
            private final CircleProgressBar mRightRateProgress;
            private final TextView mRightRateTv;

            public ViewHolder(View itemView) {
                super(itemView);
                mSecondLevelTv = (TextView) itemView.findViewById(R.id.second_level_tv);
                mAbilityTv = (TextView) itemView.findViewById(R.id.ability_tv);
                mRightRateProgress = (CircleProgressBar) itemView.findViewById(R.id.right_rate_progress);
                mRightRateTv = (TextView) itemView.findViewById(R.id.right_rate_tv);

            }
            private void setData(int position){
                // The bounds check keeps get from throwing if the list is shorter than the
                // position asked for.
                if(mKnowledgePointList.size() > position){
                    ReportDetailsBean.DataBean.KnowledgePointDataBean knowledgePointDataBean = mKnowledgePointList.get(position);
                    if(knowledgePointDataBean != null){
                        mSecondLevelTv.setText(knowledgePointDataBean.getKnowledge());
                        mAbilityTv.setText("答题总次数：" + knowledgePointDataBean.getQuesCount());
                        mRightRateProgress.setProgress(knowledgePointDataBean.getRightRate());
                        mRightRateTv.setText(knowledgePointDataBean.getRightRate() + "%");
                        // Same 60 cut-off as in the header: 60 and above uses color3F99FF, and
                        // below that uses colorFF5959.
                        if(knowledgePointDataBean.getRightRate() >= 60){
                            mRightRateProgress.setProgressStartColor(getResColor(R.color.color3F99FF));
                            mRightRateProgress.setProgressEndColor(getResColor(R.color.color3F99FF));
                        }else {
                            mRightRateProgress.setProgressStartColor(getResColor(R.color.colorFF5959));
                            mRightRateProgress.setProgressEndColor(getResColor(R.color.colorFF5959));
                        }
                    }
                    // The last row gets the rounded-bottom background and a 12dp bottom margin.
                    // Other rows get white and zero margin, and that reset is needed because
                    // recycled holders would otherwise keep the last-row style.
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    if(position == mKnowledgePointList.size() - 1){
                        itemView.setBackgroundResource(R.drawable.while_bg_bottom_shape);
                        lp.bottomMargin = DensityUtil.dip2px(itemView.getContext(), 12f);
                    }else {
                        itemView.setBackgroundColor(getResColor(R.color.colorFFFFFF));
                        lp.bottomMargin = 0;
                    }
                    // The params are set again so the changed bottom margin takes effect in
                    // layout.
                    itemView.setLayoutParams(lp);
                }
            }
        }
    }
}
