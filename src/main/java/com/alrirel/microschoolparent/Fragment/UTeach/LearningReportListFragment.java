/*
 * Shows a paged list of learning reports for the chosen student, filtered by one report type taken
 * from the fragment arguments, with rows grouped under sticky day headers. The first request runs
 * only after the view exists and the fragment is visible. Pull-to-refresh clears the list and
 * restarts paging, while load-more keeps the rows and reuses the cursor. Each successful page is
 * appended to mReportList, which the adapter, the sticky headers and the empty image all read. The
 * generation time of the last loaded report becomes the limitTime cursor for the next page, and
 * tapping a row opens its details and flags the list to reload on the next onResume.
 */
package com.alrirel.microschoolparent.Fragment.UTeach;

import android.annotation.SuppressLint;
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
import com.alrirel.microschoolparent.Activity.UTeach.LearningReportDetailsActivity;
import com.alrirel.microschoolparent.Bean.UTeach.LearningReportBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseFragment;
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

/**
 * 学习报告列表
 */
public class LearningReportListFragment extends BaseFragment {

    /**
     * Argument key that newInstance writes and initView reads back; the same name is used as the
     * request parameter key.
     */
    private static final String PARAM1 = "reportType";

    // 列表
    private RecyclerView mContentListRv;
    // sticky
    private StickyRecyclerHeadersDecoration mRecyclerViewHeadersDecor;
    // 空view
    private ImageView mEmptyIv;
    // swipe
    private SwipeToLoadLayout mSwipeRefreshView;

    /**
     * Paging cursor. It is empty for the first page, then holds the generTime of the last loaded
     * report, and refreshData resets it to empty.
     */
    private String mCurrentLimitTime = "";// 加载更多的最后一条数据的时间

    /**
     * Sent with every request and mapped by the row holder to a label: "0" gives weekly, "1"
     * monthly and "2" term.
     */
    private String mReportType;// 报告类型

    // progress
    private MProgressDialog mProgressDialog;

    // 数据源
    private List<LearningReportBean.DataBean.StudyReportBean> mReportList = new ArrayList<>();

    // 是否刷新
    private boolean isRefresh;

    // 是否是第一次创建
    private boolean isOnCreate;

    /**
     * initView reads the report type through getArguments().getString, so an instance built here
     * without newInstance has no arguments to read.
     */
    public LearningReportListFragment() {
        // Required empty public constructor
    }

    /**
     * 根据条件获取实例
     */
    public static LearningReportListFragment newInstance(String reportType) {
        LearningReportListFragment fragment = new LearningReportListFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, reportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_report_list;
    }

    /**
     * Reloads from the first page only after a row click set isRefresh. The flag is cleared first
     * so that later resumes do not reload again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            refreshData();
        }
    }

    /**
     * The field is nulled after cancelling, and the request callbacks check for null before
     * dismissing.
     */
    @Override
    public void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 获取当前报告类型
        mReportType = getArguments().getString(PARAM1);

        // The dialog is created here and hidden until a request is made. requestReportList
        // shows it on each call, and both result paths dismiss it.
        mProgressDialog = MProgressDialog.show(getContext(), "", "", true);
        // 获取view
        mSwipeRefreshView = (SwipeToLoadLayout) view.findViewById(R.id.swipe_refresh_view);
        mContentListRv = (RecyclerView) view.findViewById(R.id.content_list_rv);
        mEmptyIv = (ImageView) view.findViewById(R.id.empty_iv);

        // initEvent sets listeners on mSwipeRefreshView, so it must run after the findViewById
        // calls above.
        initEvent();

        // 设置adapter
        mContentListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        MRvAdapter mRvAdapter = new MRvAdapter();
        // The decoration wraps the same adapter instance that is set on the list, so the headers
        // and the rows index the same mReportList.
        mRecyclerViewHeadersDecor = new StickyRecyclerHeadersDecoration(mRvAdapter);
        mContentListRv.addItemDecoration(mRecyclerViewHeadersDecor);

        mContentListRv.setAdapter(mRvAdapter);
        // Marks the view as ready. requestData needs this flag and visibility together before the
        // first load.
        isOnCreate = true;
    }

    @Override
    protected void initData() {
        // Attempts the first load here. If the fragment is not yet visible, this does nothing and
        // setUserVisibleHint triggers the load later.
        requestData();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // 下拉刷新事件
        mSwipeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // 加载更多
        mSwipeRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page with the current cursor without clearing the list, so the
                // results are appended.
                requestReportList();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Rows and headers are cleared before the request so the new first page is not appended to
        // stale data. The cursor is emptied so the server starts from the beginning.
        mReportList.clear();
        mContentListRv.getAdapter().notifyDataSetChanged();
        mRecyclerViewHeadersDecor.invalidateHeaders();
        mCurrentLimitTime = "";
        requestReportList();
    }

    /**
     * 是否显示当前fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before or after initView, in either order; requestData sorts out
        // which call actually loads.
        super.setUserVisibleHint(isVisibleToUser);
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The first load happens exactly once, when both conditions hold. For example, if the hint
        // comes before initView, isOnCreate is still false and nothing happens; initData then sees
        // both conditions true and loads. Clearing the flag stops later visibility changes from
        // reloading.
        if (isOnCreate && getUserVisibleHint()) {
            isOnCreate = false;
            requestReportList();
        }
    }

    /**
     * 请求报告列表
     */
    private void requestReportList() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

        // Identifies the student, user and report type, plus the cursor. An empty limitTime asks
        // for the first page.
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", UsiApplication.getUisapplication().getChoseStudentId());
        params.put("userId", UsiApplication.getUisapplication().getSharedUseId());
        params.put("reportType", mReportType);
        params.put("limitTime", mCurrentLimitTime);
        // The request runs on an IO thread and the callbacks run on the main thread, where the
        // views below are touched.
        ApiManager.getInstance().getApiUTeachService(UTeachService.class).getLearningReportResult(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<LearningReportBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<LearningReportBean>() {
                    @Override
                    public void onSuccess(LearningReportBean bean) {
                        // Both the refresh and the load-more indicators are stopped, whichever of
                        // them started this request.
                        mSwipeRefreshView.setRefreshing(false);
                        mSwipeRefreshView.setLoadingMore(false);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // 处理结果
                        if (bean.getResult() != null) {
                            // Only a code equal to the zero_code resource counts as success. Any
                            // other code toasts the server message and leaves the list unchanged.
                            if (getString(R.string.zero_code).equals(bean.getResult().getCode())) {
                                if (bean.getDatas() != null && bean.getDatas().getStudyReportList() != null) {
                                    mSwipeRefreshView.setLoadMoreEnabled(bean.getDatas().getStudyReportList().size() > 0);
                                    mReportList.addAll(bean.getDatas().getStudyReportList());
                                    mContentListRv.getAdapter().notifyDataSetChanged();
                                    mRecyclerViewHeadersDecor.invalidateHeaders();
                                    // 设置更多的限制时间
                                    if (mReportList.size() > 0) {
                                        // The cursor is taken from the last item of the whole
                                        // list, not just this page. For example, with 20 reports
                                        // now loaded, the 20th report's generTime becomes the next
                                        // limitTime.
                                        mCurrentLimitTime = mReportList.get(mReportList.size() - 1).getGenerTime();
                                    }
                                    mSwipeRefreshView.setLoadMoreEnabled(1 == bean.getDatas().getNext() ? true : false);
                                }
                            } else {
                                ToastUtils.showToast(bean.getResult().getMsg());
                            }
                        }
                        // 显示空view
                        judgeEmptyIv();
                    }

                    // Existing rows are kept, so the empty image appears only if nothing was
                    // loaded before. The cursor is unchanged, so the next load-more asks for the
                    // same page.
                    @Override
                    public void onFailure(Throwable e) {
                        mSwipeRefreshView.setRefreshing(false);
                        mSwipeRefreshView.setLoadingMore(false);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // 显示空view
                        judgeEmptyIv();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 判断显示
     */
    private void judgeEmptyIv() {
        // The empty image is shown exactly when no reports are held, after either a success or a
        // failure.
        if (mReportList.size() > 0) {
            mEmptyIv.setVisibility(View.GONE);
        } else {
            mEmptyIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the fragment's mReportList directly. As a sticky-header adapter, it supplies a header
     * id per row so that rows with equal ids share one header.
     */
    class MRvAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

        @Override
        public long getHeaderId(int position) {
            // Rows whose generTime has the same day part get the same id. For example, "d1 08:00"
            // and "d1 17:30" both reduce to "d1", so they share a hash and a header. Math.abs
            // turns the hash into a positive id, and rows without a time get -1.
            if (mReportList.get(position) != null && mReportList.get(position).getGenerTime() != null) {
                //noinspection ConstantConditions
                return Math.abs(cutTimeToDay(mReportList.get(position).getGenerTime()).hashCode());
            }
            return -1;
        }

        /**
         * 切割时间到天
         */
        private String cutTimeToDay(String startTime) {
            // Keeps the text before the first space; a string containing no space is returned
            // whole.
            return startTime.split(" ")[0];
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.solid_learning_task_list_item_header_layout, parent, false));
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).setData(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.solid_learning_report_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            return mReportList.size();
        }

        /**
         * One report row. Clicking it opens the report's details screen.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            // 科目
            private final TextView mSubjectTv;
            // 报告类型
            private final TextView mReportTypeTv;
            // 未读标识
            private final ImageView mUnreadIv;
            // 结束时间
            private final TextView mEndTimeTv;

            public ViewHolder(View itemView) {
                super(itemView);
                mSubjectTv = (TextView) itemView.findViewById(R.id.subject_tv);
                mReportTypeTv = (TextView) itemView.findViewById(R.id.report_type_tv);
                mUnreadIv = (ImageView) itemView.findViewById(R.id.unread_iv);
                mEndTimeTv = (TextView) itemView.findViewById(R.id.end_time_tv);
                itemView.setOnClickListener(this);
            }

            /**
             * 设置数据
             */
            @SuppressLint("SetTextI18n")
            public void setData(int position) {
                // Returns early for a position past the list, for example a bind after refreshData
                // emptied it. Otherwise it shows the subject, a label chosen from the fragment's
                // report type, an unread marker when getUnread is 0, and the day parts of the
                // start and end time joined by 至.
                if (mReportList.size() <= position) {
                    return;
                }
                LearningReportBean.DataBean.StudyReportBean dataBean = mReportList.get(position);
                if (dataBean == null) {
                    return;
                }
                // 科目
                mSubjectTv.setText(dataBean.getSubject());
                if ("0".equals(mReportType)) {
                    mReportTypeTv.setText("周报告");
                } else if ("1".equals(mReportType)) {
                    mReportTypeTv.setText("月报告");
                } else if ("2".equals(mReportType)) {
                    mReportTypeTv.setText("学期报告");
                }
                // 未读标识
                mUnreadIv.setVisibility(0 == dataBean.getUnread() ? View.VISIBLE : View.GONE);
                // 结束时间
                mEndTimeTv.setText(cutTimeToDay(dataBean.getStartTime()) + "至" + cutTimeToDay(dataBean.getEndTime()));
            }

            @Override
            public void onClick(View v) {
                // Uses the layout position to pick the report. isRefresh is set even when that
                // index check fails, so onResume reloads the list.
                if (mReportList != null && mReportList.size() > getLayoutPosition()) {
                    // 跳转
                    LearningReportDetailsActivity.launchActivity(getActivity(), mReportList.get(getLayoutPosition()).getReportId());
                }
                isRefresh = true;
            }
        }

        /**
         * Header showing the day part of generTime for the position the decoration passes in.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {
            private final TextView mPublishTimeTv;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                mPublishTimeTv = (TextView) itemView.findViewById(R.id.publish_time_tv);
            }

            public void setData(int position) {
                if (mReportList != null && mReportList.size() > position) {
                    //noinspection ConstantConditions
                    mPublishTimeTv.setText(cutTimeToDay(mReportList.get(position).getGenerTime()));
                }
            }
        }
    }
}
