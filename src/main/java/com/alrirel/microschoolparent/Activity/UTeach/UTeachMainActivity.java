/*
 * Shows the homework home screen for the chosen student: a header with three entry rows (self
 * study, review, study report) that carry badge icons, above a paged list of to-do tasks. Every
 * load, whether from onResume, pull-to-refresh, load-more or the retry link, goes through
 * getHomeworkInfo. That method calls UTeachService off the main thread and handles the reply on
 * it. setView appends each page to allList, the list behind the TaskAdapter, and stores the last
 * item's publish time in limitTime as the cursor for the next page. Tapping a task opens one of
 * six screens, chosen by the task's type and state.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.UTeach.TaskAdapter;
import com.alrirel.microschoolparent.Bean.UTeach.GetHomeworkInfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnLoadMoreListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnRefreshListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeToLoadLayout;
import com.alrirel.microschoolparent.api.UTeachService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 优教首页
 */
public class UTeachMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header inflated without a parent and added to the ListView, so the entry rows, badges and
     * empty-state panel scroll together with the tasks.
     */
    private View headView;
    private RelativeLayout selfStudyRl;
    private RelativeLayout reviewRl;
    private RelativeLayout studyReportRl;
    private ImageView selfStudyStateIv;
    private ImageView reviewStateIv;
    private ImageView studyReportstateIv;
    private SwipeToLoadLayout swipeRefreshView;
    private ListView contentListRv;
    private ImageView rightIv;
    private ImageView backIv;
    private TextView titleNameTv;
    private LinearLayout noDataRl;
    private TextView refreshTv;
    private TaskAdapter taskAdapter;
    /**
     * Given to taskAdapter at construction; setView appends each page here and then calls
     * notifyDataSetChanged, and onResume and onRefresh clear it before reloading the first page.
     */
    private List<GetHomeworkInfoBean.DatasBean.ToDoTaskListBean> allList = new ArrayList<>();
    /**
     * Paging cursor: empty for the first page, otherwise the publish time of the last loaded task,
     * sent with the next load-more request.
     */
    private String limitTime = "";
    /**
     * Loading dialog, already showing when created in onCreate; getHomeworkInfo shows it again for
     * every request, and both callbacks close it through dissDialog.
     */
    private MProgressDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uteachmain);
        mDialog = MProgressDialog.show(this, "", "", true);
        setTitileColor(0);
        // inteView must run before inteEvent, because inteEvent attaches listeners to the header
        // rows and title views that inteView looks up.
        inteView();
        inteEvent();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen comes back to the front, so the list is rebuilt from the first
        // page rather than appended to. Badges are hidden first and are shown again only by a
        // successful response with counts above zero.
        limitTime = "";
        allList.clear();
        taskAdapter.notifyDataSetChanged();
        selfStudyStateIv.setVisibility(View.GONE);
        reviewStateIv.setVisibility(View.GONE);
        studyReportstateIv.setVisibility(View.GONE);
        getHomeworkInfo(UsiApplication.getUisapplication().getSharedUseId(), UsiApplication.getUisapplication().getChoseStudentId(), limitTime);
    }

    private void inteView() {
        headView = LayoutInflater.from(UTeachMainActivity.this).inflate(R.layout.uteachmainheadview, null);
        selfStudyRl = headView.findViewById(R.id.self_study_rl);
        reviewRl = headView.findViewById(R.id.review_rl);
        studyReportRl = headView.findViewById(R.id.study_report_rl);
        selfStudyStateIv = headView.findViewById(R.id.self_study_state_iv);
        reviewStateIv = headView.findViewById(R.id.review_state_iv);
        studyReportstateIv = headView.findViewById(R.id.study_reportstate_iv);
        noDataRl = headView.findViewById(R.id.no_data_rl);
        refreshTv = headView.findViewById(R.id.refresh_tv);
        refreshTv.setOnClickListener(this);
        rightIv = findViewById(R.id.right_iv);
        backIv = findViewById(R.id.back_iv);
        titleNameTv = findViewById(R.id.title_name_tv);
        contentListRv = findViewById(R.id.content_list_rv);
        swipeRefreshView = findViewById(R.id.swipe_refresh_view);
        // The header is added before setAdapter, so the list wraps TaskAdapter and shows the
        // header as its first row.
        contentListRv.addHeaderView(headView);
        taskAdapter = new TaskAdapter(UTeachMainActivity.this, allList);
        contentListRv.setAdapter(taskAdapter);

        titleNameTv.setText("学生作业");
        contentListRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long Id) {
                // There is nothing to open while no tasks are loaded.
                if (allList.size() < 1) {
                    return;
                }
                // The row id, not the position, is used as the index into allList, because the
                // position also counts the header row; a negative id is ignored.
                int newPosition = (int) Id;
                if (newPosition < 0) {
                    return;
                }
                GetHomeworkInfoBean.DatasBean.ToDoTaskListBean bean = allList.get(newPosition);
                if (null == bean) {
                    return;
                }
                // Task type 0 opens the SelfTeaght screens and any other type opens the
                // SolidLearning screens. Within each, state 0, 1 and 2 open the exercise,
                // self-evaluation and answer-results screens, and any other state does nothing.
                if (0 == bean.getTaskType()) {
                    switch (bean.getState()) {
                        case 0:
                            SelfTeaghtDoExerciseActivity.launchActivity(UTeachMainActivity.this, bean.getTaskId());
                            break;
                        case 1:
                            SelfTeaghtSelfEvaluationActivity.launchActivity(UTeachMainActivity.this, bean.getTaskId());
                            break;
                        case 2:
                            SelfTeaghtAnswerResultsActivity.launchActivity(UTeachMainActivity.this, bean.getTaskId());
                            break;
                    }
                } else {
                    if (null == bean) {
                        return;
                    }
                    switch (bean.getState()) {
                        case 0:
                            SolidLearningDoExerciseActivity.launchActivity(UTeachMainActivity.this, bean.getTaskId());
                            break;
                        case 1:
                            SolidLearningSelfEvaluationActivity.launchActivity(UTeachMainActivity.this, bean.getTaskId());
                            break;
                        case 2:
                            SolidLearningAnswerResultsActivity.launchActivity(UTeachMainActivity.this, bean.getTaskId());
                            break;
                    }
                }


            }
        });
    }

    private void inteEvent() {
        selfStudyRl.setOnClickListener(this);
        reviewRl.setOnClickListener(this);
        studyReportRl.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // Pull-to-refresh drops the loaded tasks and the cursor and fetches the first page; the
        // spinner is stopped in either callback of getHomeworkInfo.
        swipeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshView.setRefreshing(true);
                allList.clear();
                taskAdapter.notifyDataSetChanged();
                limitTime = "";
                getHomeworkInfo(UsiApplication.getUisapplication().getSharedUseId(), UsiApplication.getUisapplication().getChoseStudentId(), limitTime);
            }
        });
        swipeRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more sends the current cursor, and setView then appends the returned tasks
                // after the ones already shown.
                getHomeworkInfo(UsiApplication.getUisapplication().getSharedUseId(), UsiApplication.getUisapplication().getChoseStudentId(), limitTime);
            }
        });
    }

    /**
     * Starts this screen with no extras; the user and student ids are read from UsiApplication
     * each time a page is requested.
     */
    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UTeachMainActivity.class));
    }

    /**
     * Overrides the base hook with no action; onCreate calls it with 0.
     */
    @Override
    public void setTitileColor(int position) {

    }

    /**
     * Appends one page and moves the cursor. For example, with 10 tasks loaded and a page of 5
     * arriving, allList holds 15 and limitTime becomes the publish time of the 15th. An empty page
     * leaves limitTime as it was, and the empty-state panel shows only when nothing at all is
     * loaded.
     */
    private void setView(List<GetHomeworkInfoBean.DatasBean.ToDoTaskListBean> list) {

        allList.addAll(list);
        taskAdapter.notifyDataSetChanged();
        if (allList.size() > 0) {
            noDataRl.setVisibility(View.GONE);
            limitTime = allList.get(allList.size() - 1).getPublishTime();

        } else {
            noDataRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one page on the io scheduler, ties the subscription to the activity lifecycle
     * through bindToLifecycle, and handles the reply on the main thread, where views may be
     * changed. The limitTime parameter shadows the field; only setView changes the field.
     */
    private void getHomeworkInfo(String userId, String studentId, String limitTime) {
        mDialog.show();
        ApiManager.getInstance().getApiUTeachService(UTeachService.class).getHomeworkInfo(userId, studentId, limitTime)
                .subscribeOn(Schedulers.io())
                .compose(this.<GetHomeworkInfoBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<GetHomeworkInfoBean>() {
                    @Override
                    public void onSuccess(GetHomeworkInfoBean bean) {
                        // Both indicators are stopped whichever gesture started the request,
                        // before the result code is looked at.
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoadingMore(false);

                        dissDialog();
                        // Result code "0" means success; any other code shows the server message
                        // as a toast and leaves the list and badges as they were.
                        if ("0".equals(bean.getResult().getCode())) {

                            if (null != bean.getDatas()) {
                                if (null != bean.getDatas().getToDoTaskList()) {
                                    setView(bean.getDatas().getToDoTaskList());
                                }
                                // Badges are only ever turned on here; only onResume hides them
                                // again.
                                if (bean.getDatas().getPrepareCount() > 0) {
                                    selfStudyStateIv.setVisibility(View.VISIBLE);
                                }
                                if (bean.getDatas().getReviewCounts() > 0) {
                                    reviewStateIv.setVisibility(View.VISIBLE);
                                }
                                if (bean.getDatas().getReportCount() > 0) {
                                    studyReportstateIv.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtils.showToast(bean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure only the loading indicators are cleared; the list, the cursor
                        // and the badges keep their earlier state.
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoadingMore(false);
                        dissDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.refresh_tv:
                // The retry link in the empty-state panel asks for the first page with an empty
                // cursor, without changing the limitTime field.
                getHomeworkInfo(UsiApplication.getUisapplication().getSharedUseId(), UsiApplication.getUisapplication().getChoseStudentId(), "");
                break;
            case R.id.self_study_rl:
                SelfTeaghtActivity.launchActivity(UTeachMainActivity.this);
                break;
            case R.id.review_rl:
                SolidLearningTaskListActivity.launchActivity(UTeachMainActivity.this);
                break;
            case R.id.study_report_rl:
                LearningReportListActivity.launchActivity(UTeachMainActivity.this);
                break;
            default:
                break;
        }

    }

    /**
     * The check skips the dismiss call when the dialog is no longer showing, for example when a
     * request ends after the dialog was already closed.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
