/*
 * Shows the geofences for the watch whose IMEI is stored in the app, and lets the user add a fence
 * through a three-choice popup or open and delete existing fences. Each onResume clears the three
 * lists and calls getFenceList. Its success path passes the data to setDateView, which splits
 * fences by fenceAuthor into parentList and schoolList and rebuilds allList with parent fences
 * first. setDateView then gives the adapter the index where each section starts. A long press on a
 * parent fence stores its position and id in deleteIndext and fenceId, and confirming the dialog
 * calls deleteFence, which removes that row locally.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.Watch4G.ElectronCircleAdapter;
import com.alrirel.microschoolparent.Bean.Watch4GBean.DeleteFenceBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.GetFenceListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.PromptDialog;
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
 * Clicks on back, add and the three popup items all go through onClick below.
 */
public class ElectronCircleActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIv;
    private ImageView addIv;
    PopupWindow popupWindow;
    private View electroncirclePopuwind;
    TextView safeTv;
    TextView dangerousTv;
    TextView signTv;
    private TextView contextTv;
    private TextView remindTv;
    private TextView remind01Tv;

    //列表
    private RecyclerView mContentListRv;
    private SwipeToLoadLayout mSwipeRefreshView;

    private ElectronCircleAdapter electronCircleAdapter;
    /**
     * allList is the list given to the adapter, and the click handlers index it by adapter
     * position. parentList and schoolList are staging lists that setDateView only appends to, so
     * callers clear all three before each fetch.
     */
    private List<GetFenceListBean.DatasBean> allList = new ArrayList<>();
    private List<GetFenceListBean.DatasBean> parentList = new ArrayList<>();
    private List<GetFenceListBean.DatasBean> schoolList = new ArrayList<>();

    private MProgressDialog mDialog;
    private PromptDialog promptDialog;
    /**
     * Holds the id of the fence tapped or long-pressed most recently. The confirm dialog passes it
     * to deleteFence.
     */
    private String fenceId;

    /**
     * Nothing in this class changes this value, so every fetch sends the empty limit.
     */
    private String limitTime = "";
    /**
     * While true, onSuccess clears allList before adding the response. Only the load-more listener
     * sets it false, and load-more is disabled in initEvents.
     */
    boolean isRefresh = true;
    private List<GetFenceListBean.DatasBean> newList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electroncircle);
        LightStatusBarUtils.StatusBar(this);
        // The first getFenceList call closes this dialog through dissDialog, whether it succeeds
        // or fails.
        mDialog = MProgressDialog.show(this, "", "", true);
        mDialog.show();
        initView();
        initEvents();
        initPopuView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load as well as the reload
        // when the user returns from a launched screen. The lists are cleared first because
        // setDateView only appends.
        allList.clear();
        parentList.clear();
        schoolList.clear();
        electronCircleAdapter.notifyDataSetChanged();
        getFenceList(limitTime);

    }

    private void initView() {
        // The popup content is inflated once and reused by every PopupWindow that showPopuwindow
        // builds. initPopuView reads views from it, so initView must run first.
        electroncirclePopuwind = View.inflate(this, R.layout.electroncircle_popuwind, null);
        backIv = findViewById(R.id.back_iv);
        addIv = findViewById(R.id.add_iv);
        contextTv = findViewById(R.id.context_tv);
        remindTv = findViewById(R.id.remind_tv);
        remind01Tv = findViewById(R.id.remind01_tv);
        addIv.setOnClickListener(this);
        backIv.setOnClickListener(this);

        mContentListRv = findViewById(R.id.content_list_rv);
        mSwipeRefreshView = findViewById(R.id.swipe_refresh_view);

        mContentListRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initEvents runs, because initEvents attaches the click
        // listeners to it.
        electronCircleAdapter = new ElectronCircleAdapter(this, allList);
        mContentListRv.setAdapter(electronCircleAdapter);
    }

    private void initPopuView() {
        safeTv = electroncirclePopuwind.findViewById(R.id.safe_tv);
        dangerousTv = electroncirclePopuwind.findViewById(R.id.dangerous_tv);
        signTv = electroncirclePopuwind.findViewById(R.id.sign_tv);
        safeTv.setOnClickListener(this);
        dangerousTv.setOnClickListener(this);
        signTv.setOnClickListener(this);
    }

    private void initEvents() {
        promptDialog = new PromptDialog(this);
        promptDialog.showAllButton();
        promptDialog.setMessage("确定删除此围栏！");
        promptDialog.setOnRemindDialogClickListener(new PromptDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isOk) {
                // OK deletes the fence that the long-press handler stored. Cancel only closes the
                // dialog.
                if (isOk) {
                    AppLog.e(" deleteIndextQ  " + deleteIndext + " fenceId WW " + fenceId);
                    deleteFence(fenceId);
                } else {
                    promptDialog.dismiss();
                }
            }
        });
        // Refresh and load-more are both switched off just below, so a swipe does not trigger
        // these listeners while those flags stay off.
        mSwipeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                allList.clear();
                parentList.clear();
                schoolList.clear();
                getFenceList(limitTime);
            }
        });
        //加载更多监听
        mSwipeRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                mSwipeRefreshView.setLoadingMore(false);
            }
        });
        mSwipeRefreshView.setRefreshEnabled(false);
        mSwipeRefreshView.setLoadMoreEnabled(false);


        electronCircleAdapter.setOnClickViewListener(new ElectronCircleAdapter.OnClickViewListener() {
            @Override
            public void onClickView(int postion) {
                // Both branches pass the tapped DatasBean. A fence with fenceAuthor 4 opens
                // ReviseElectronCircle02Activity, and any other value opens
                // SchoolElectronCircleActivity.
                fenceId = allList.get(postion).getFenceId();
                if (4 == allList.get(postion).getFenceAuthor()) {
                    ReviseElectronCircle02Activity.launchActivity(ElectronCircleActivity.this, allList.get(postion));
                } else {
                    SchoolElectronCircleActivity.launchActivity(ElectronCircleActivity.this, allList.get(postion));
                }
            }
        });

        electronCircleAdapter.setOnLongClickViewListener(new ElectronCircleAdapter.OnLongClickViewListener() {
            @Override
            public void onLongClickView(int postion) {
                // Only fenceAuthor 4 rows can be deleted, and a long press on any other row does
                // nothing. The position is saved here because deleteFence removes the row by this
                // index once the server confirms.
                if (4 == allList.get(postion).getFenceAuthor()) {
                    deleteIndext = postion;
                    fenceId = allList.get(postion).getFenceId();
                    promptDialog.show();
                }

            }
        });


    }

    private void showPopuwindow() {
        // Values are converted from dp to pixels. The popup is 140dp wide, and it drops from addIv
        // shifted left by half of 184dp (92dp) and up by 10dp.
        hight = DensityUtil.dip2px(this, 100);
        weight = DensityUtil.dip2px(this, 140);
        magin = DensityUtil.dip2px(this, 10);
        magin1 = DensityUtil.dip2px(this, 184);

        View.inflate(this, R.layout.activity_electroncircle, null);
        // -2 is WRAP_CONTENT, so the height follows the content. Each call builds a new
        // PopupWindow around the same content view.
        popupWindow = new PopupWindow(electroncirclePopuwind, weight, -2);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable along with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.showAsDropDown(addIv, -(magin1 / 2), -magin);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the activity window while the popup is open. The dismiss listener below sets alpha
        // back to 1 however the popup closes.
        layoutParams.alpha = 0.6f; //当popupwindow显示出来时，让背景变暗
        getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f; //当popupwindow消失时，让背景恢复
                getWindow().setAttributes(layoutParams);
            }
        });
    }

    private void setDateView(List<GetFenceListBean.DatasBean> list) {
        // An empty list skips the split, so allList stays as the caller left it, which is normally
        // cleared.
        if (list.size() > 0) {
            // fenceAuthor 为 4 的围栏归入家长列表，其余归入学校列表
            for (int i = 0; i < list.size(); i++) {
                if (4 == list.get(i).getFenceAuthor()) {
                    parentList.add(list.get(i));
                } else {
                    schoolList.add(list.get(i));
                }
            }

            // Example: 2 parent fences and 3 school fences give parentIndext "0", schoolIndext "2"
            // and 5 rows in allList. With no parent fences and 3 school fences, parentIndext is ""
            // and schoolIndext is "0".
            if (parentList.size() > 0) {
                parentIndext = "0";
                allList.addAll(parentList);
            } else {
                parentIndext = "";
            }
            if (schoolList.size() > 0) {
                if (parentList.size() > 0) {
                    schoolIndext = parentList.size() + "";
                } else {
                    schoolIndext = "0";
                }
                allList.addAll(schoolList);
            } else {
                schoolIndext = "";
            }
        }

        // When allList is empty, the three hint views are shown in place of the list.
        if (allList.size() < 1) {
            contextTv.setVisibility(View.VISIBLE);
            remindTv.setVisibility(View.VISIBLE);
            remind01Tv.setVisibility(View.VISIBLE);
        } else {
            contextTv.setVisibility(View.GONE);
            remindTv.setVisibility(View.GONE);
            remind01Tv.setVisibility(View.GONE);
        }
        // The adapter receives the section start positions as strings. An empty string marks a
        // section with no rows.
        electronCircleAdapter.setIndext(parentIndext, schoolIndext);
        electronCircleAdapter.notifyDataSetChanged();

    }

    String parentIndext;
    String schoolIndext;
    int weight;
    int hight;
    int magin;
    int magin1;

    @Override
    public void setTitileColor(int color) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                this.finish();
                // The popup is closed after finish so that it is not left showing over the closing
                // screen.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.add_iv:
                showPopuwindow();
                break;
            case R.id.safe_tv:
                // These three views exist only inside the popup content, and they can be tapped
                // only after showPopuwindow has created popupWindow.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Each popup item starts ElectronCircle02Activity with its own argument: "1", "2"
                // or "3".
                ElectronCircle02Activity.launchActivity(this, "1");
                break;
            case R.id.dangerous_tv:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ElectronCircle02Activity.launchActivity(this, "2");
                break;
            case R.id.sign_tv:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ElectronCircle02Activity.launchActivity(this, "3");
                break;
            default:
                break;
        }
    }

    private void getFenceList(String limitTime) {
        // The request sends the stored IMEI and the limit. It runs on the io scheduler, is bound
        // to the activity lifecycle and delivers its result on the main thread.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .getFenceList(UsiApplication.getUisapplication().getSharedImei(), limitTime)
                .subscribeOn(Schedulers.io())
                .compose(this.<GetFenceListBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<GetFenceListBean>() {
                    @Override
                    public void onSuccess(GetFenceListBean getFenceListBean) {
                        // The loading indicators and the progress dialog are closed before the
                        // result code is checked, so they also close on an error response.
                        mSwipeRefreshView.setRefreshing(false);
                        mSwipeRefreshView.setLoadingMore(false);
                        dissDialog();
                        // Only code "0" counts as success. Any other code shows the server's
                        // message as a toast and leaves the list unchanged.
                        if ("0".equals(getFenceListBean.getResult().getCode())) {

                            // When datas is null, the list and the empty-state views are left as
                            // they were.
                            if (getFenceListBean.getDatas() != null) {
                                if (isRefresh) {
                                    allList.clear();
                                }
                                newList.clear();
                                // The response data is copied into newList, and setDateView
                                // receives newList.
                                newList.addAll(getFenceListBean.getDatas());
                                setDateView(newList);
                            }

                        } else {
                            ToastUtils.showToast(getFenceListBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mSwipeRefreshView.setRefreshing(false);
                        mSwipeRefreshView.setLoadingMore(false);
                        dissDialog();
                        AppLog.e("TT  " + e.toString());
                    }
                });
    }

    int deleteIndext;

    private void deleteFence(String fenceId) {
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .deleteFence(UsiApplication.getUisapplication().getSharedToken(), fenceId, UsiApplication.getUisapplication().getSharedImei())
                .subscribeOn(Schedulers.io())
                .compose(this.<DeleteFenceBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<DeleteFenceBean>() {
                    @Override
                    public void onSuccess(DeleteFenceBean deleteFenceBean) {
                        if ("0".equals(deleteFenceBean.getResult().getCode())) {
                            ToastUtils.showToast("成功删除电子围栏！");
                            // Removes the row at the position saved on long press. Parent rows
                            // come first, so the same index removes it from parentList, and the
                            // section indexes are worked out again before being passed on.
                            allList.remove(deleteIndext);
                            parentList.remove(deleteIndext);
                            parentIndext = parentList.size() > 0 ? "0" : "";
                            schoolIndext = schoolList.size() > 0 ? parentList.size() + "" : "";
                            electronCircleAdapter.setIndext(parentIndext, schoolIndext);
                            electronCircleAdapter.notifyDataSetChanged();
                            // Once the last fence is removed, all lists are cleared and fetched
                            // again, so setDateView runs and shows the empty-state hints.
                            if (allList.size() == 0) {
                                parentList.clear();
                                schoolList.clear();
                                allList.clear();
                                getFenceList(limitTime);
                            }

                        } else {
                            ToastUtils.showToast(deleteFenceBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed delete is only logged, and the list keeps the row.
                        AppLog.e("  FF  " + e.toString());
                    }
                });
    }


    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ElectronCircleActivity.class));
    }

    public static void launchActivity(Application activity) {
        activity.startActivity(new Intent(activity, ElectronCircleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void dissDialog() {
        // The isShowing check lets dissDialog run after every response without error, even after
        // the dialog has already closed.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
