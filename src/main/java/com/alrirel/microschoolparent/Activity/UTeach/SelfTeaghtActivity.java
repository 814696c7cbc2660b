/*
 * Shows a paged list of tasks for the student currently chosen in the application, grouped under
 * sticky headers built from each task's publish time. Every fetch goes through getPrepareList,
 * which calls the service on an IO thread and hands a successful page to setView on the main
 * thread. setView appends the page to allList, which both the adapter and the header decoration
 * read, and stores the last item's publish time in limitTime as the paging value for the next
 * load-more. Resume and pull-to-refresh clear allList and limitTime before fetching, so the list
 * restarts from the first page; load-more keeps both.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.alrirel.microschoolparent.Bean.UTeach.HomeworkTaskListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.TimeUtils;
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
 * @Description :自学任务单
 */

public class SelfTeaghtActivity extends BaseActivity implements View.OnClickListener {

    private ImageView rightIv;
    private ImageView backIv;
    private TextView titleNameTv;
    private RecyclerView contentListRv;
    private SwipeToLoadLayout swipeRefreshView;
    /**
     * Single backing list for item rows and sticky headers alike; it only grows through setView
     * and is emptied only by onResume and onRefresh.
     */
    private List<HomeworkTaskListBean.DatasBean.TaskItemBean> allList = new ArrayList<>();
    private MRvAdapter mRvAdapter;
    private StickyRecyclerHeadersDecoration mRecyclerViewHeadersDecor;
    /**
     * Paging value sent with every request: empty for a first page, otherwise the publish time of
     * the last loaded item as set by setView.
     */
    private String limitTime = "";
    private MProgressDialog mDialog;
    private ImageView noDataIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selftaught);
        // The progress dialog is created once here and reused on every request, shown by
        // getPrepareList and dismissed by dissDialog.
        mDialog = MProgressDialog.show(this, "", "", true);
        inteView();
        inteEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means that coming back from any task screen reloads from the first page;
        // without the clear, the same items would be appended a second time by setView.
        allList.clear();
        mRvAdapter.notifyDataSetChanged();
        limitTime = "";
        getPrepareList(UsiApplication.getUisapplication().getChoseStudentId(), limitTime);
    }

    private void inteView() {
        rightIv = findViewById(R.id.right_iv);
        backIv = findViewById(R.id.back_iv);
        titleNameTv = findViewById(R.id.title_name_tv);
        contentListRv = findViewById(R.id.content_list_rv);
        swipeRefreshView = findViewById(R.id.swipe_refresh_view);
        noDataIv = findViewById(R.id.no_data_iv);
        titleNameTv.setText("自学任务单");
        contentListRv.setLayoutManager(new LinearLayoutManager(this));
        mRvAdapter = new MRvAdapter();
        // The decoration draws headers through the adapter's getHeaderId and
        // onBindHeaderViewHolder, so it must wrap the same adapter instance that is set on the
        // RecyclerView.
        mRecyclerViewHeadersDecor = new StickyRecyclerHeadersDecoration(mRvAdapter);
        contentListRv.addItemDecoration(mRecyclerViewHeadersDecor);
        contentListRv.setAdapter(mRvAdapter);
    }

    private void inteEvent() {
        backIv.setOnClickListener(this);

        swipeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshView.setRefreshing(true);
                // Same reset as onResume, so the next response replaces the list rather than
                // extending it.
                allList.clear();
                mRvAdapter.notifyDataSetChanged();
                limitTime = "";
                getPrepareList(UsiApplication.getUisapplication().getChoseStudentId(), limitTime);
            }
        });
        swipeRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more sends the current limitTime and does not clear the list, so the
                // returned page is appended after the rows already shown.
                getPrepareList(UsiApplication.getUisapplication().getChoseStudentId(), limitTime);
            }
        });
    }


    /**
     * Appends one page, refreshes all rows and headers, then moves the cursor. Example: after a
     * first page of 10 items, limitTime becomes the publish time of the item at index 9; an empty
     * page leaves limitTime unchanged and, when nothing was loaded before, shows the no-data
     * image.
     */
    private void setView(List<HomeworkTaskListBean.DatasBean.TaskItemBean> taskList) {
        allList.addAll(taskList);
        mRvAdapter.notifyDataSetChanged();
        if (allList.size() > 0) {
            noDataIv.setVisibility(View.GONE);
            limitTime = allList.get(allList.size() - 1).getPublishTime();
        } else {
            noDataIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The limitTime parameter shadows the field, so callers pass the field explicitly. The request
     * runs on Schedulers.io and the callbacks on the Android main thread, where views may be
     * touched; the stream is also composed with bindToLifecycle from BaseActivity.
     */
    private void getPrepareList(String studentId, String limitTime) {
        mDialog.show();
        ApiManager.getInstance().getApiUTeachService(UTeachService.class)
                .getPrepareList(studentId, limitTime)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<HomeworkTaskListBean>() {
                    @Override
                    public void onSuccess(HomeworkTaskListBean homeworkTaskListBean) {
                        // Both swipe indicators and the dialog are stopped on every outcome,
                        // whichever gesture started the request.
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoadingMore(false);
                        dissDialog();
                        // Only a result code of "0" counts as success; a null task list on success
                        // changes nothing, so existing rows and limitTime stay as they were.
                        if ("0".equals(homeworkTaskListBean.getResult().getCode())) {
                            if (homeworkTaskListBean.getDatas().getTaskList() != null) {
                                setView(homeworkTaskListBean.getDatas().getTaskList());
                            }
                        } else {
                            // On any other code the server message is toasted and the no-data
                            // image is shown, even if rows from earlier pages remain in the list.
                            ToastUtils.showToast(homeworkTaskListBean.getResult().getMsg());
                            noDataIv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Request or parsing errors end here: indicators stop, the no-data image
                        // is shown, and the error is only logged, with allList left untouched.
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoadingMore(false);
                        dissDialog();
                        noDataIv.setVisibility(View.VISIBLE);
                        AppLog.e("  " + e.toString());
                    }
                });
    }

    /**
     * Starts this screen from the given activity with no extras; the student comes from the
     * application-wide selection instead.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, SelfTeaghtActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void setTitileColor(int color) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checked first so that a response arriving after the dialog was already dismissed does not
     * dismiss it again.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Adapter reading allList of the enclosing activity; it also supplies the sticky header ids
     * and header views.
     */
    class MRvAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

        @Override
        public long getHeaderId(int position) {
            if (allList.get(position) == null || allList.get(position).getPublishTime() == null) {
                return -1;
            }
            String time = allList.get(position).getPublishTime();
            return Math.abs(time.split(" ")[0].hashCode());
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.solid_learning_task_list_item_header_layout, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The instanceof check skips binding when the holder is not the header type created
            // above.
            if (holder instanceof SelfTeaghtActivity.MRvAdapter.HeaderViewHolder) {
                ((HeaderViewHolder) holder).setData(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.solid_learning_task_list_item_layout, parent, false);
            return new SelfTeaghtActivity.MRvAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SelfTeaghtActivity.MRvAdapter.ViewHolder) {
                ((SelfTeaghtActivity.MRvAdapter.ViewHolder) holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            return allList.size();
        }

        /**
         * Row holder; the whole row is clickable and the click is dispatched by the item's state.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final TextView mSubjectTv;
            private final TextView mTaskNameTv;
            private final ImageView mUnreadIv;
            private final TextView mEndTimeTv;
            private final TextView mCompleteNumTv;
            private final ImageView mStateIv;
            private final TextView mCutOffTv;

            public ViewHolder(View view) {
                super(view);
                mSubjectTv = view.findViewById(R.id.subject_tv);
                mTaskNameTv = view.findViewById(R.id.task_name_tv);
                mUnreadIv = view.findViewById(R.id.unread_iv);
                mEndTimeTv = view.findViewById(R.id.end_time_tv);
                mCompleteNumTv = view.findViewById(R.id.complete_num_tv);
                mStateIv = view.findViewById(R.id.state_iv);
                mCutOffTv = view.findViewById(R.id.cut_off_tv);
                view.setOnClickListener(this);
            }

            public void setData(int position) {
                // Guards against a bind arriving for a position beyond the current list, such as
                // right after allList was cleared.
                if (allList.size() <= position)
                    return;
                HomeworkTaskListBean.DatasBean.TaskItemBean bean = allList.get(position);
                if (bean == null)
                    return;
                mSubjectTv.setText(bean.getSubject());
                mTaskNameTv.setText(bean.getTaskName());
                // The unread image is shown only when getUnread() returns 0.
                mUnreadIv.setVisibility(bean.getUnread() == 0 ? View.VISIBLE : View.GONE);
                String formatEndTime = bean.getFormatEndTime();
                // The end-time label shows only the text before the last occurrence of this marker
                // character in the formatted end time.
                int endIndex = formatEndTime.lastIndexOf("截");
                mEndTimeTv.setText(formatEndTime.substring(0, endIndex));
                // The raw end time is converted to milliseconds and compared with the device
                // clock; a past end time colours the cut-off label with colorFC2841, otherwise
                // with color666666.
                long endTime = TimeUtils.stringToLong(bean.getEndTime());
                long currentTimeMillis = System.currentTimeMillis();
                if (endTime < currentTimeMillis) {
                    mCutOffTv.setTextColor(getResColor(R.color.colorFC2841));
                } else {
                    mCutOffTv.setTextColor(getResColor(R.color.color666666));
                }
                mCompleteNumTv.setText(String.valueOf(bean.getCompleteNum()));
                // States 0, 1 and 2 each pick a drawable; any other state leaves whatever image
                // the recycled view showed last.
                if (bean.getState() == 0) {
                    mStateIv.setImageResource(R.drawable.selftaught_note_unpaid);
                } else if (bean.getState() == 1) {
                    mStateIv.setImageResource(R.drawable.selftaught_note_nocom);
                } else if (bean.getState() == 2) {
                    mStateIv.setImageResource(R.drawable.selftaught_note_com);
                }
            }

            @Override
            public void onClick(View view) {
                // getLayoutPosition picks the tapped item; states 0, 1 and 2 open three different
                // screens with the task id, matching the drawable chosen in setData, and other
                // states do nothing.
                HomeworkTaskListBean.DatasBean.TaskItemBean bean = allList.get(getLayoutPosition());
                if (bean != null) {
                    AppLog.e("bean" + "   " + bean.getTaskId());
                    switch (bean.getState()) {
                        case 0:
                            SelfTeaghtDoExerciseActivity.launchActivity(SelfTeaghtActivity.this, bean.getTaskId());
                            break;
                        case 1:
                            SelfTeaghtSelfEvaluationActivity.launchActivity(SelfTeaghtActivity.this, bean.getTaskId());
                            break;
                        case 2:
                            SelfTeaghtAnswerResultsActivity.launchActivity(SelfTeaghtActivity.this, bean.getTaskId());
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {

            private final TextView mPublishTimeTv;

            public HeaderViewHolder(View view) {
                super(view);
                mPublishTimeTv = (TextView) view.findViewById(R.id.publish_time_tv);
            }

            public void setData(int position) {
                if (allList == null || allList.size() <= position) {
                    return;
                }
                // The header shows the part of the publish time before the first space, the same
                // part getHeaderId hashes, so the label matches the grouping.
                mPublishTimeTv.setText(allList.get(position).getPublishTime().split(" ")[0]);
            }
        }
    }
}
