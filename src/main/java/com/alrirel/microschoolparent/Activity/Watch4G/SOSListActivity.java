/*
 * Shows a paged list of SOS alarms for the student, user and watch IMEI currently chosen in the
 * application, fetched from the watch service. Resuming the screen and pull-to-refresh both reset
 * the paging cursor and ask for the first page, while load-more reuses the cursor, which is the
 * time of the last item received. setDate merges each response into the sosList that the adapter
 * renders, and turns load-more off once a page comes back empty.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.Watch4G.SOSListAdapter;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SosAlarmListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnLoadMoreListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnRefreshListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeToLoadLayout;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:SOS消息展示
 */
public class SOSListActivity extends BaseActivity implements View.OnClickListener {
    ImageView backIv;
    ImageView addIv;
    TextView contextTv;
    private RecyclerView mContentListRv;
    private SwipeToLoadLayout mSwipeRefreshView;
    SOSListAdapter sosListAdapter;
    /**
     * Paging cursor sent as the time parameter. The empty string asks for the first page; after
     * that it holds the time of the last item of the latest non-empty page.
     */
    String limitTime = "";
    /**
     * The adapter is built on this same list object, so it must be changed in place and followed
     * by notifyDataSetChanged, never reassigned.
     */
    List<SosAlarmListBean.DatasBean> sosList = new ArrayList<>();
    /**
     * True when the next response replaces the list (resume or refresh), false when it is appended
     * (load more).
     */
    boolean isFirstAdd = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soslist);
        LightStatusBarUtils.StatusBar(this);
        initView();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, including coming back from the detail screen, reloads from
        // the first page.
        isFirstAdd = true;
        limitTime = "";
        getSosAlarmList(limitTime);
    }

    private void initView() {
        backIv = findViewById(R.id.back_iv);
        addIv = findViewById(R.id.add_iv);
        contextTv = findViewById(R.id.context_tv);
        backIv.setOnClickListener(this);
        mContentListRv = findViewById(R.id.content_list_rv);
        mSwipeRefreshView = findViewById(R.id.swipe_refresh_view);
        mContentListRv.setLayoutManager(new LinearLayoutManager(this));
        sosListAdapter = new SOSListAdapter(this, sosList);
        mContentListRv.setAdapter(sosListAdapter);
        sosListAdapter.setOnClickViewListener(new SOSListAdapter.OnClickViewListener() {
            @Override
            public void onClickView(int position) {
                // position indexes sosList directly, which matches the adapter rows because both
                // use the same list.
                SOSDetailAcitivity.launchActivity(SOSListActivity.this, sosList.get(position).getId(), sosList.get(position).getSOSSessionId());
            }
        });
        sosListAdapter.setOnLongClickViewListener(new SOSListAdapter.OnLongClickViewListener() {
            @Override
            public void onLongClickView(int position) {
            }
        });
    }

    private void initEvents() {
        mSwipeRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clearing here empties the list at once; setDate clears it again because
                // isFirstAdd is true.
                sosList.clear();
                sosListAdapter.notifyDataSetChanged();
                isFirstAdd = true;
                limitTime = "";
                getSosAlarmList(limitTime);
            }
        });
        //加载更多监听
        mSwipeRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // limitTime is deliberately not reset, so the request continues from the last item
                // already shown.
                isFirstAdd = false;
                getSosAlarmList(limitTime);
            }
        });
    }

    private void getSosAlarmList(String time) {
        // Sends the chosen student id, user id and IMEI from application state plus the cursor.
        // The call runs on the io scheduler, is tied to the activity lifecycle and delivers
        // results on the main thread.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getSosAlarmList(UsiApplication.getUisapplication().getChoseStudentId(), UsiApplication.getUisapplication().getSharedUseId(), UsiApplication.getUisapplication().getSharedImei(), time)
                .subscribeOn(Schedulers.io())
                .compose(this.<SosAlarmListBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SosAlarmListBean>() {
                    @Override
                    public void onSuccess(SosAlarmListBean sosAlarmListBean) {
                        // Both indicators are stopped whichever gesture started the call, because
                        // the callback cannot tell them apart.
                        mSwipeRefreshView.setRefreshing(false);
                        mSwipeRefreshView.setLoadingMore(false);
                        // Only code "0" updates the list. Any other code shows the server message
                        // and leaves the list unchanged, as does a null data list.
                        if ("0".equals(sosAlarmListBean.getResult().getCode())) {
                            if (sosAlarmListBean.getDatas() != null) {
                                setDate(sosAlarmListBean.getDatas());
                            }
                        } else {
                            ToastUtils.showToast(sosAlarmListBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mSwipeRefreshView.setRefreshing(false);
                        mSwipeRefreshView.setLoadingMore(false);
                    }
                });
    }

    private void setDate(List<SosAlarmListBean.DatasBean> datasBeans) {
        if (isFirstAdd == true) {
            sosList.clear();
        }
        // The empty-state text shows when the first page is empty and hides when it is not. A
        // load-more page leaves it as it is.
        if (isFirstAdd == true && datasBeans.size() == 0) {
            contextTv.setVisibility(View.VISIBLE);
        } else if (isFirstAdd == true) {
            contextTv.setVisibility(View.GONE);
        }
        sosList.addAll(datasBeans);
        if (datasBeans.size() > 0) {
            // Example: a page of three items whose last time is T3 sets limitTime to T3, and the
            // next load-more sends T3. An empty page disables load-more and keeps the old cursor.
            limitTime = datasBeans.get(datasBeans.size() - 1).getTime();
            mSwipeRefreshView.setLoadMoreEnabled(true);
        } else {
            mSwipeRefreshView.setLoadMoreEnabled(false);
        }
        sosListAdapter.notifyDataSetChanged();
    }

    /**
     * Starts this screen from another activity with no extras; everything it needs comes from
     * application state.
     */
    public static void launchActivity(Activity context) {
        Intent intent = new Intent(context, SOSListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setTitileColor(int mColor) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

}
