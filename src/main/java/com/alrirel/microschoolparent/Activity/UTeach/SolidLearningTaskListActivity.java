/*
 * Shows a paged list of tasks for the currently chosen student, grouped under sticky headers by
 * the day part of each task's publish time. onCreate registers on EventBus, builds the views,
 * wires back, pull-down and load-more, then asks for the first page. requestTaskList sends the
 * student id and a paging cursor (mCurrentLimitTime). Each successful page is appended to
 * mTaskList, the one list read by the adapter, the header decoration and the click handler. A
 * refresh, from pull-down or from an EventBus post with the "refresh_solid_learning_task_list"
 * tag, empties the cursor and the list and fetches again; tapping a row opens one of three screens
 * chosen by the task's state.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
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
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 *  固学任务列表界面
 */
public class SolidLearningTaskListActivity extends BaseActivity {

    /**
     * Shown only while mTaskList is empty; judgeEmptyIv sets it after every response, failed ones
     * included.
     */
    private ImageView mEmptyIv;
    private ImageView mGoBackIv;
    private TextView mTitleNameTv;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mContentListRv;

    /**
     * Created once in initView and shown again for each request, then dismissed in both callbacks;
     * onDestroy nulls it, and every use checks for null.
     */
    private MProgressDialog mProgressDialog;
    /**
     * Paging cursor sent as limitTime. It is empty for the first page or after a refresh; after
     * each successful page it holds the publishTime of the last item in mTaskList.
     */
    private String mCurrentLimitTime = "";
    /**
     * Grows only by appending in onSuccess and shrinks only when refreshData clears it; row count,
     * header ids and click targets are all read from it.
     */
    private List<HomeworkTaskListBean.DatasBean.TaskItemBean> mTaskList = new ArrayList<>();

    /**
     * Kept as a field so its cached headers can be invalidated each time mTaskList changes.
     */
    private StickyRecyclerHeadersDecoration mRecyclerViewHeadersDecor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_task_list);
        StatusBarUtils.setStatusLucency(this, true);
        // Needed for refreshData to receive tagged posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        // mCurrentLimitTime is still empty here, so this fetches the first page.
        requestTaskList();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so a tagged post cannot reach refreshData during teardown.
        EventBus.getDefault().unregister(this);
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, SolidLearningTaskListActivity.class);
        activity.startActivity(intent);
    }

    private void initView() {
        // Created visible, so the first request starts with the dialog already up.
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mEmptyIv = (ImageView) findViewById(R.id.empty_iv);
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mTitleNameTv.setText(R.string.solid_state_task_list);
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_refresh_view);
        mContentListRv = (RecyclerView) findViewById(R.id.content_list_rv);
        mContentListRv.setLayoutManager(new LinearLayoutManager(this));
        MRvAdapter mRvAdapter = new MRvAdapter();
        /**
         * 第1步：
         * 设置粘性头部
         */
        mRecyclerViewHeadersDecor = new StickyRecyclerHeadersDecoration(mRvAdapter);
        // The decoration holds the same adapter instance that is set below, so it gets header ids
        // and header views from the same data as the rows.
        mContentListRv.addItemDecoration(mRecyclerViewHeadersDecor);
        mContentListRv.setAdapter(mRvAdapter);
    }

    private void initEvent() {
        //返回
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reuses the EventBus handler; the string argument is ignored.
                refreshData("");
            }
        });

        //上拉加载
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Sends the current cursor without clearing anything, so the next page is appended
                // below the loaded rows.
                requestTaskList();
            }
        });
    }

    /**
     * Runs on the main thread when any code posts this tag; the parameter is never read.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_solid_learning_task_list")
    private void refreshData(String refresh_solid_learning_task_list) {
        // The cursor and list are reset before the request, so the new first page replaces the old
        // rows instead of being appended to them. Notifying and invalidating headers now keeps
        // stale rows and headers from being drawn while the request is in flight.
        mCurrentLimitTime = "";
        mTaskList.clear();
        mContentListRv.getAdapter().notifyDataSetChanged();
        mRecyclerViewHeadersDecor.invalidateHeaders();
        requestTaskList();
    }

    private void requestTaskList() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        HashMap<String, String> map = new HashMap<>();
        // The student comes from the application-wide selection, not from the launching Intent.
        map.put("studentId", UsiApplication.getUisapplication().getChoseStudentId());
        map.put("limitTime", mCurrentLimitTime);
        ApiManager
                .getInstance()
                .getApiUTeachService(UTeachService.class)
                .getSolidLearningTaskList(map)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<HomeworkTaskListBean>() {
                    @Override
                    public void onSuccess(HomeworkTaskListBean bean) {
                        // Both indicators are stopped whichever gesture started the request.
                        mSwipeToLoadLayout.setRefreshing(false);
                        mSwipeToLoadLayout.setLoadingMore(false);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (bean.getResult() != null) {
                            // Only a result code equal to the zero_code string resource counts as
                            // success; any other code shows the server's msg as a toast and leaves
                            // the list as it was.
                            if (getString(R.string.zero_code).equals(bean.getResult().getCode())) {
                                if (bean.getDatas() != null && bean.getDatas().getTaskList() != null) {
                                    // Appending is what makes load-more work; refresh relies on
                                    // refreshData having cleared the list first.
                                    mTaskList.addAll(bean.getDatas().getTaskList());
                                    mContentListRv.getAdapter().notifyDataSetChanged();
                                    /**
                                     * 第2步：
                                     * 刷新Headers
                                     */
                                    mRecyclerViewHeadersDecor.invalidateHeaders();
                                    if (mTaskList.size() > 0) {
                                        // If the last loaded item has publishTime P, the next
                                        // load-more sends limitTime = P. When a page comes back
                                        // empty the cursor keeps its old value.
                                        mCurrentLimitTime = mTaskList.get(mTaskList.size() - 1).getPublishTime();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(bean.getResult().getMsg());
                            }
                        }
                        // Runs even when the result is null or carries an error code, so the empty
                        // image always matches the list.
                        judgeEmptyIv();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mSwipeToLoadLayout.setRefreshing(false);
                        mSwipeToLoadLayout.setLoadingMore(false);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // On failure the loaded rows stay as they were; only the error message is
                        // toasted.
                        judgeEmptyIv();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void judgeEmptyIv() {
        if (mTaskList.size() > 0) {
            mEmptyIv.setVisibility(View.GONE);
        } else {
            mEmptyIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitileColor(int color) {

    }

    /**
     * Has no data of its own and reads the activity's mTaskList directly.
     */
    class MRvAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

        /**
         * 第四步：
         * 设置粘性头部的id
         * @param position
         *   条目position
         * @return
         *   需要一个long类型
         */
        @Override
        public long getHeaderId(int position) {
            // Items whose publish times share the same day text get the same id, so the decoration
            // draws one header above each run of same-day items. For example, "A 10:00" and "A
            // 12:00" both map to "A". Math.abs keeps the value non-negative, and a null item or
            // time gives -1.
            if (mTaskList.get(position) != null && mTaskList.get(position).getPublishTime() != null) {
                int stringValue = cutTimeToDay(mTaskList.get(position).getPublishTime()).hashCode();
                return Math.abs(stringValue);
            }
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.solid_learning_task_list_item_header_layout, parent, false));
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The decoration passes a generic holder, so it is checked before casting.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder)holder).setData(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.solid_learning_task_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ((ViewHolder)holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            // This count drives both the rows and the header positions.
            return mTaskList.size();
        }

        /**
         * Binds one task row and turns a tap into navigation by task state.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final TextView mSubjectTv;
            private final TextView mTaskNameTv;
            private final ImageView mUnreadIv;
            private final TextView mEndTimeTv;
            private final TextView mCutOffTv;
            private final TextView mCompleteNumTv;
            private final ImageView mStateIv;

            public ViewHolder(View view) {
                super(view);
                mSubjectTv = (TextView) view.findViewById(R.id.subject_tv);
                mTaskNameTv = (TextView) view.findViewById(R.id.task_name_tv);
                mUnreadIv = (ImageView) view.findViewById(R.id.unread_iv);
                mEndTimeTv = (TextView) view.findViewById(R.id.end_time_tv);
                mCutOffTv = (TextView) view.findViewById(R.id.cut_off_tv);
                mCompleteNumTv = (TextView) view.findViewById(R.id.complete_num_tv);
                mStateIv = (ImageView) view.findViewById(R.id.state_iv);
                view.setOnClickListener(this);
            }

            public void setData(int position) {
                // Guards against a position beyond the list, for example while a refresh has just
                // cleared it.
                if (mTaskList.size() <= position) {
                    return;
                }
                HomeworkTaskListBean.DatasBean.TaskItemBean taskItemBean = mTaskList.get(position);
                if (taskItemBean == null) {
                    return;
                }
                /**
                 * 科目名称
                 */
                mSubjectTv.setText(taskItemBean.getSubject());
                /**
                 * 任务名称
                 */
                mTaskNameTv.setText(taskItemBean.getTaskName());
                /**
                 * 是否已读
                 */
                mUnreadIv.setVisibility(taskItemBean.getUnread() == 0 ? View.VISIBLE : View.GONE);
                /**
                 * 截止时间
                 */
                String formatEndTime = taskItemBean.getFormatEndTime();
                // Keeps the text before the last "截" character; for "X截止" it shows "X".
                mEndTimeTv.setText(formatEndTime.substring(0, formatEndTime.lastIndexOf("截")));
                /**
                 * 是否截止
                 */
                long endTimeLong = TimeUtils.stringToLong(taskItemBean.getEndTime());
                long current = System.currentTimeMillis();
                // An end time earlier than now colours the cut-off label with colorFC2841;
                // otherwise it uses color666666.
                if (endTimeLong < current) {
                    mCutOffTv.setTextColor(getResColor(R.color.colorFC2841));
                } else {
                    mCutOffTv.setTextColor(getResColor(R.color.color666666));
                }
                /**
                 * 完成人数
                 */
                mCompleteNumTv.setText(String.valueOf(taskItemBean.getCompleteNum()));
                /**
                 * 做题状态
                 */
                if (taskItemBean.getState() == 0) {//未作答
                    // State 0 and state 1 get their own icons, and every other value shows the
                    // completed icon.
                    mStateIv.setImageResource(R.drawable.selftaught_note_unpaid);
                } else if (taskItemBean.getState() == 1) {//未完成
                    mStateIv.setImageResource(R.drawable.selftaught_note_nocom);
                } else {//完成
                    mStateIv.setImageResource(R.drawable.selftaught_note_com);
                }
            }

            @Override
            public void onClick(View v) {
                // getLayoutPosition identifies the tapped row in mTaskList, so it must match the
                // list as it is currently shown.
                if (mTaskList == null || mTaskList.size() <= getLayoutPosition()) {
                    return;
                }
                HomeworkTaskListBean.DatasBean.TaskItemBean taskItemBean = mTaskList.get(getLayoutPosition());
                if (taskItemBean != null) {
                    switch (taskItemBean.getState()) {
                        case 0: //未作答
                            // Setting unread to 1 hides the unread icon, because setData shows it
                            // only for 0; notifyItemChanged redraws the row before the next screen
                            // opens.
                            taskItemBean.setUnread(1);
                            notifyItemChanged(getLayoutPosition());
                            // Only the task id is passed on to the screen that is opened.
                            SolidLearningDoExerciseActivity.launchActivity(SolidLearningTaskListActivity.this, taskItemBean.getTaskId());
                            break;
                        case 1: //未完成
                            SolidLearningSelfEvaluationActivity.launchActivity(SolidLearningTaskListActivity.this, taskItemBean.getTaskId());
                            break;
                        case 2: //完成
                            SolidLearningAnswerResultsActivity.launchActivity(SolidLearningTaskListActivity.this, taskItemBean.getTaskId());
                            break;
                        // Unlike setData, which treats any other state as complete, a state
                        // outside 0 to 2 opens nothing on tap.
                        default:
                            break;
                    }
                }
            }
        }

        /**
         * 第三步：
         *    创建头部的ViewHolder
         *    开始绑定头部数据
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {

            /**
             * Shows the day text that also forms this header's group id.
             */
            private final TextView mPublishTimeTv;

            public HeaderViewHolder(View view) {
                super(view);
                // The header layout is inflated separately from the row layout, so it needs its
                // own lookup.
                mPublishTimeTv = (TextView) view.findViewById(R.id.publish_time_tv);
            }

            public void setData(int pos) {
                if (mTaskList == null || mTaskList.size() <= pos) {
                    return;
                }
                // Uses the same cutTimeToDay as getHeaderId, so the shown text matches the
                // grouping key.
                mPublishTimeTv.setText(cutTimeToDay(mTaskList.get(pos).getPublishTime()));
            }
        }

        /**
         * 把日期截取到日
         * @param readDate
         * @return
         */
        private String cutTimeToDay(String readDate) {
            // Returns the text before the first space. "A B" gives "A", and a string with no space
            // is returned whole; the input must be non-null.
            String[] split = readDate.split(" ");
            return split[0];
        }
    }

}
