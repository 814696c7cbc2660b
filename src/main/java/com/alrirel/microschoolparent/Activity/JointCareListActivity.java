/*
 * Shows the selected student's joint care messages as a paged list with pull to refresh and load
 * more. Each request sends the token, the chosen student id and mCurrentCreateTime, which holds
 * the createTime of the last row already loaded; an empty value asks for the first page. Replies
 * are appended to mHelpInfoList, which backs ListRvAdapter, and the cursor then moves to the last
 * row. Refresh clears the list and the cursor first, while load more reuses the cursor. Tapping a
 * row opens JointCareDetailsActivity with that row's ids and content.
 */
package com.alrirel.microschoolparent.Activity;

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

import com.alrirel.microschoolparent.Bean.JointCareInfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnLoadMoreListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnRefreshListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeToLoadLayout;
import com.alrirel.microschoolparent.api.JointCareService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @PackgeName:com.alrirel.microschoolparent.Activity
 * @ClassName: {@link JointCareListActivity}
 * @Description: 联合关爱中心
 */
public class JointCareListActivity extends BaseActivity {

    private MProgressDialog mProgressDialog;
    private ImageView mGoBackIv;
    /**
     * Paging cursor. It is empty before the first page and after a refresh; otherwise it holds the
     * createTime of the last list entry. It is sent as createTime so the next request continues
     * after that row.
     */
    private String mCurrentCreateTime = "";
    /**
     * Read by the adapter for counting, binding and clicks. It is changed only by the refresh
     * listener and the success callback.
     */
    private List<JointCareInfoBean.DatasBean.LogsMessageListBean> mHelpInfoList = new ArrayList<>();

    private SwipeToLoadLayout mSwipeRefreshView;
    private RecyclerView mContentListRv;
    private TextView mNoDataTv;
    private ListRvAdapter mListRvAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_care_list);
        StatusBarUtils.setStatusLucency(this, true);
        initView();
        initEvents();
        getHelpInfoListNetwork();
    }

    private void initView() {
        // Created at startup with an empty title and message. Each request shows it again and
        // dismisses it on reply.
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mGoBackIv = findViewById(R.id.back_iv);
        ((TextView) findViewById(R.id.title_name_tv)).setText(R.string.joint_care_center);
        mContentListRv = findViewById(R.id.content_list_rv);
        mNoDataTv = findViewById(R.id.no_data_tv);
        mSwipeRefreshView = findViewById(R.id.swipe_refresh_view);

        mContentListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRvAdapter = new ListRvAdapter();
        mContentListRv.setAdapter(mListRvAdapter);
    }

    private void initEvents() {

        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JointCareListActivity.this.finish();
            }
        });

        // Refresh empties the list and notifies the adapter before requesting, so stale rows
        // disappear at once. It then resets the cursor so that the request asks for the first
        // page.
        mSwipeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh() {
                mHelpInfoList.clear();
                mListRvAdapter.notifyDataSetChanged();
                mCurrentCreateTime = "";
                getHelpInfoListNetwork();
            }
        });

        // Load more keeps both the list and the cursor, so its reply is appended after the current
        // rows.
        mSwipeRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore() {
                getHelpInfoListNetwork();
            }
        });
    }

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, JointCareListActivity.class);
        activity.startActivity(intent);
    }

    private void getHelpInfoListNetwork() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        // The student id comes from the application's current choice, so the list follows
        // whichever student is selected when each page is requested.
        AppLog.e("  " + UsiApplication.getUisapplication().getChoseStudentId() + "  mCurrentCreateTime " + mCurrentCreateTime);
        HashMap<String, String> params = new HashMap();
        params.put("token", UsiApplication.getUisapplication().getSharedToken());
        params.put("studentId", UsiApplication.getUisapplication().getChoseStudentId());
        params.put("createTime", mCurrentCreateTime);

        ApiManager.getInstance().getApiSimpleService(JointCareService.class)
                .getHelpInfoList(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<JointCareInfoBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<JointCareInfoBean>() {
                    public void onSuccess(JointCareInfoBean jointCareInfoBean) {
                        // Both indicators are stopped whether the request came from refresh, load
                        // more or onCreate.
                        mSwipeRefreshView.setRefreshing(false);
                        mSwipeRefreshView.setLoadingMore(false);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (jointCareInfoBean.getResult() != null) {
                            if (getString(R.string.zero_code).equals(jointCareInfoBean.getResult().getCode())) {
                                // A non-empty page is appended, and the cursor is taken from the
                                // last row of the combined list. A page of fewer than 10 items is
                                // treated as the last one and turns load more off. For example,
                                // pages of 10 and then 4 items give 14 rows with load more off.
                                if (jointCareInfoBean.getDatas() != null && jointCareInfoBean.getDatas().getLogsMessageList() != null && jointCareInfoBean.getDatas().getLogsMessageList().size() > 0) {
                                    mHelpInfoList.addAll(jointCareInfoBean.getDatas().getLogsMessageList());
                                    mCurrentCreateTime = mHelpInfoList.get(mHelpInfoList.size() - 1).getCreateTime();
                                    mListRvAdapter.notifyDataSetChanged();
                                    if (jointCareInfoBean.getDatas().getLogsMessageList().size() < 10) {
                                        mSwipeRefreshView.setLoadMoreEnabled(false);
                                    } else {
                                        mSwipeRefreshView.setLoadMoreEnabled(true);
                                    }
                                } else {
                                    // A missing or empty page also turns load more off.
                                    mSwipeRefreshView.setLoadMoreEnabled(false);
                                }
                                // The empty-state text appears only when no rows are loaded at
                                // all. An empty later page leaves the earlier rows on screen.
                                mNoDataTv.setVisibility(mHelpInfoList.size() > 0 ? View.GONE : View.VISIBLE);
                            } else {
                                ToastUtils.showToast(jointCareInfoBean.getResult().getMsg());
                            }
                        }

                    }

                    public void onFailure(Throwable e) {
                        // On failure the indicators stop after 500 ms, while the dialog is
                        // dismissed at once. The list and the cursor are left unchanged, so the
                        // next load more asks for the same page again.
                        mSwipeRefreshView.postDelayed(new Runnable() {
                            public void run() {
                                mSwipeRefreshView.setRefreshing(false);
                                mSwipeRefreshView.setLoadingMore(false);
                            }
                        }, 500L);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * The dialog is dismissed and cancelled before the superclass teardown.
     */
    protected void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
        super.onDestroy();
    }

    public void setTitileColor(int titileColor) {

    }


    /**
     * RecyclerView适配器
     */
    class ListRvAdapter extends RecyclerView.Adapter<ListRvAdapter.ViewHolder> {

        /**
         * Binds one row's views and opens the details screen when the row is tapped.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final TextView mWriteTimeTv;
            private final TextView mRecordTitleTv;
            private final TextView mRecordContentTv;
            private final ImageView mReadingStateIv;

            public ViewHolder(View itemView) {
                super(itemView);
                mReadingStateIv = itemView.findViewById(R.id.reading_state_iv);
                mWriteTimeTv = itemView.findViewById(R.id.write_time_tv);
                mRecordTitleTv = itemView.findViewById(R.id.record_title_tv);
                mRecordContentTv = itemView.findViewById(R.id.record_content_tv);
                itemView.setOnClickListener(this);
            }

            public void onClick(View v) {
                // getLayoutPosition is used directly as an index into mHelpInfoList. The adapter's
                // item count equals the list size, so there are no extra positions.
                JointCareInfoBean.DatasBean.LogsMessageListBean logsMessageListBean = mHelpInfoList.get(getLayoutPosition());
                // Passes helpLogsId, the row's id as messageId, cateTeacherId and content. An
                // empty helpLogsId makes the details screen show teacher info only.
                JointCareDetailsActivity.launchActivity(JointCareListActivity.this, logsMessageListBean.getHelpLogsId(),logsMessageListBean.getId(), logsMessageListBean.getCateTeacherId(), logsMessageListBean.getContent());
            }

            public void setData(int position) {
                JointCareInfoBean.DatasBean.LogsMessageListBean logsMessageListBean = mHelpInfoList.get(position);
                if (logsMessageListBean == null) {
                    return;
                }
                mWriteTimeTv.setText(logsMessageListBean.getCreateTime());
                mRecordTitleTv.setText(logsMessageListBean.getTitle());
                mRecordContentTv.setText(logsMessageListBean.getContent());
                // The reading-state icon is shown only for status "1". Any other status, including
                // null, hides it.
                mReadingStateIv.setVisibility("1".equals(logsMessageListBean.getStatus()) ? View.VISIBLE : View.GONE);
                // Extra bottom padding (15 dp) is added to the last item. It is removed again
                // when the view is bound at any other position.
                if (position == mHelpInfoList.size() - 1) {
                    itemView.setPadding(0, 0, 0, DensityUtil.dip2px(itemView.getContext(), 15));
                } else {
                    itemView.setPadding(0, 0, 0, 0);
                }
            }
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated against the parent without attaching it, because RecyclerView
            // adds item views itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.joint_care_list_item_layout, parent, false));
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.setData(position);
        }

        public int getItemCount() {
            return mHelpInfoList.size();
        }
    }
}
