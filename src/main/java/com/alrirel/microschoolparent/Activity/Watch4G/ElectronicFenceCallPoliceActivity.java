/*
 * Lists geofence alert records for the chosen student and the watch, paging through them with a
 * time cursor. onResume and pull-to-refresh set isFirstAdd to true, reset the limitTime cursor and
 * fetch the first page. Load-more fetches the next page, using the time of the last item received
 * as the cursor. getFenceRemindLIst passes each successful page to setDateView, which either
 * replaces or extends allList depending on isFirstAdd, moves the cursor forward and turns
 * load-more on or off. Tapping a row opens that alert's detail screen.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.Watch4G.ElectronicFenceCallPoliceAdapter;
import com.alrirel.microschoolparent.Bean.Watch4GBean.GetFenceRemindListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnLoadMoreListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnRefreshListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeLoadMoreFooterView;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeRefreshHeaderView;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeToLoadLayout;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ElectronicFenceCallPoliceActivity extends BaseActivity implements View.OnClickListener {
    ImageView backIv;
    SwipeRefreshHeaderView swipeRefreshHeader;
    RecyclerView contentListRv;
    SwipeLoadMoreFooterView swipeLoadMoreFooter;
    SwipeToLoadLayout swipeRefreshView;
    TextView noDataTv;
    ElectronicFenceCallPoliceAdapter adapter;

    private MProgressDialog mProgressDialog;
    /**
     * This is the paging cursor. An empty string asks for the first page; otherwise it holds the
     * getTime() value of the last item received.
     */
    private String limitTime = "";

    /**
     * allList is given to the adapter, and the click handler indexes it by adapter position.
     */
    private List<GetFenceRemindListBean.DatasBean> allList = new ArrayList<>();
    /**
     * When true, setDateView replaces allList with the next page instead of appending it.
     */
    private boolean isFirstAdd = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soscallpolice);

        // The first getFenceRemindLIst response closes this dialog, whether it succeeds or fails.
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mProgressDialog.show();
        LightStatusBarUtils.StatusBar(this);
        initView();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting both values here means every return to the screen reloads from the first page.
        isFirstAdd = true;
        limitTime = "";
        getFenceRemindLIst(limitTime);
    }

    private void initView() {

        backIv = findViewById(R.id.back_iv);
        swipeRefreshHeader = findViewById(R.id.swipe_refresh_header);
        contentListRv = findViewById(R.id.content_list_rv);
        swipeLoadMoreFooter = findViewById(R.id.swipe_load_more_footer);
        swipeRefreshView = findViewById(R.id.swipe_refresh_view);
        noDataTv = findViewById(R.id.no_data_tv);
        backIv.setOnClickListener(this);
        contentListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ElectronicFenceCallPoliceAdapter(this, allList);
        contentListRv.setAdapter(adapter);
    }

    private void initEvents() {
        swipeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstAdd = true;
                // The list is cleared right away, before the response arrives. setDateView would
                // clear it again anyway, since isFirstAdd is true.
                allList.clear();
                adapter.notifyDataSetChanged();
                limitTime = "";
                getFenceRemindLIst(limitTime);
            }
        });

        //加载更多监听
        swipeRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Keeps the current cursor, so the request asks for the records after the last one
                // shown.
                isFirstAdd = false;
                getFenceRemindLIst(limitTime);
            }
        });

        adapter.setOnClickViewListener(new ElectronicFenceCallPoliceAdapter.OnClickViewListener() {
            @Override
            public void onClickView(int postion) {
                // Passes the bean at the tapped position to the detail screen.
                DetailElectronicFenceCallPoliceActivity.launchActivity(ElectronicFenceCallPoliceActivity.this, allList.get(postion));
            }
        });

    }


    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ElectronicFenceCallPoliceActivity.class));
    }

    public static void launchActivity(Application activity) {
        activity.startActivity(new Intent(activity, ElectronicFenceCallPoliceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void setTitileColor(int color) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                this.finish();

                break;
            default:
                break;
        }
    }

    private void setDateView(List<GetFenceRemindListBean.DatasBean> datas) {
        if (isFirstAdd) {
            allList.clear();
        }
        allList.addAll(datas);
        // 以最后一条的时间作为下一页的起点
        if (datas.size() > 0) {
            // Example: for a page of 3 alerts, the third alert's getTime() becomes the cursor, and
            // the next load-more sends that value.
            limitTime = datas.get(datas.size() - 1).getTime();
            swipeRefreshView.setLoadMoreEnabled(true);
        } else {
            // An empty page turns load-more off. Paging stays off until a refresh or onResume
            // returns a page that is not empty.
            swipeRefreshView.setLoadMoreEnabled(false);
        }
        adapter.notifyDataSetChanged();

        // The no-data text depends on the whole accumulated list, not just the last page.
        if (allList.size() < 1) {
            noDataTv.setVisibility(View.VISIBLE);
        } else {
            noDataTv.setVisibility(View.GONE);
        }
    }


    private void getFenceRemindLIst(String limitTime) {
        // The arguments are the stored token, the IMEI, the cursor, the chosen student id and the
        // user id, in that order. The call runs on io, is bound to the lifecycle and delivers its
        // result on the main thread.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .getFenceRemindLIst(UsiApplication.getUisapplication().getSharedToken(), UsiApplication.getUisapplication().getSharedImei(), limitTime, UsiApplication.getUisapplication().getChoseStudentId()
                        , UsiApplication.getUisapplication().getSharedUseId())
                .subscribeOn(Schedulers.io())
                .compose(this.<GetFenceRemindListBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<GetFenceRemindListBean>() {
                    @Override
                    public void onSuccess(GetFenceRemindListBean getFenceRemindListBean) {
                        // Indicators and the dialog close before the code is checked, so they also
                        // close on error responses.
                        dissDialog();
                        swipeRefreshView.setLoadingMore(false);
                        swipeRefreshView.setRefreshing(false);
                        if ("0".equals(getFenceRemindListBean.getResult().getCode())) {
                            if (getFenceRemindListBean.getDatas() != null) {
                                setDateView(getFenceRemindListBean.getDatas());
                            } else {
                                // Null data only shows the no-data text. allList, the cursor and
                                // the load-more state stay unchanged.
                                noDataTv.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ToastUtils.showToast(getFenceRemindListBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only closes the indicators. The list and cursor are kept, so
                        // the next load-more retries with the same cursor.
                        dissDialog();
                        swipeRefreshView.setLoadingMore(false);
                        swipeRefreshView.setRefreshing(false);
                    }
                });
    }

    private void dissDialog() {
        // The isShowing check lets dissDialog run after every response without error, even after
        // the dialog has already closed.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
