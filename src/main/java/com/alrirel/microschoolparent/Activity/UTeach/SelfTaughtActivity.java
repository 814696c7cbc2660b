/*
 * Shows a list of self-study tasks that is filled page by page from UTeachService.getPrepareList
 * and supports pull-to-refresh and load-more. Every response is appended to allList, the list that
 * backs the adapter, and the publish time of the last item becomes limitTime, the cursor for the
 * next request. A refresh clears the list and resets the cursor to an empty string, so the next
 * request fetches the first page again. Both the success and the failure callback stop the swipe
 * indicators and close the progress dialog, so the screen never stays in a loading state.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.UTeach.SelfTaughtAdapter;
import com.alrirel.microschoolparent.Bean.UTeach.HomeworkTaskListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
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

public class SelfTaughtActivity extends BaseActivity implements View.OnClickListener {

    private ImageView rightIv;
    private ImageView backIv;
    private TextView titleNameTv;
    private ListView contentListRv;
    private SwipeToLoadLayout swipeRefreshView;
    private MProgressDialog mDialog;


    private SelfTaughtAdapter selfTaughtAdapter;

    /**
     * The adapter is given this same list object, so items added or cleared here show up after
     * notifyDataSetChanged; the list must not be replaced by another instance.
     */
    private List<HomeworkTaskListBean.DatasBean.TaskItemBean> allList = new ArrayList<>();


    /**
     * Paging cursor sent with every request: empty for the first page, then the publish time of
     * the last item loaded.
     */
    private String limitTime = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selftaught_list);
        mDialog = MProgressDialog.show(this, "", "", true);
        inteView();
        inteEvent();
        // The first load starts with an empty cursor, so it fetches the first page.
        getPrepareList(UsiApplication.getUisapplication().getChoseStudentId(),limitTime);
        mDialog.show();
    }

    private void inteView() {
        rightIv = (ImageView) findViewById(R.id.right_iv);
        backIv = (ImageView) findViewById(R.id.back_iv);
        titleNameTv = (TextView) findViewById(R.id.title_name_tv);
        contentListRv = (ListView) findViewById(R.id.content_list_rv);
        swipeRefreshView = (SwipeToLoadLayout) findViewById(R.id.swipe_refresh_view);


        titleNameTv.setText("自学任务单");
        // The adapter is created around allList while the list is still empty; rows appear once
        // setView adds items.
        selfTaughtAdapter =new SelfTaughtAdapter(SelfTaughtActivity.this,allList);
        contentListRv.setAdapter(selfTaughtAdapter);
    }

    private void inteEvent() {
        backIv.setOnClickListener(this);
        contentListRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }

        });
        swipeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the cursor reset before the request, so the response is
                // added to an empty list and starts again from the first page.
                swipeRefreshView.setRefreshing(true);
                allList.clear();
                selfTaughtAdapter.notifyDataSetChanged();
                AppLog.e(" TT  ");
                limitTime = "";
                getPrepareList(UsiApplication.getUisapplication().getChoseStudentId(),limitTime);
            }
        });
        swipeRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the current cursor, so it asks for the items after the last one
                // already shown.
                getPrepareList(UsiApplication.getUisapplication().getChoseStudentId(),limitTime);
            }
        });
    }

    /**
     * Appends one page of results and moves the cursor forward; an empty page leaves allList and
     * limitTime unchanged.
     */
    private void setView(List<HomeworkTaskListBean.DatasBean.TaskItemBean> bean) {
        allList.addAll(bean);
        selfTaughtAdapter.notifyDataSetChanged();
        // 以最后一条的发布时间作为下一页的分页参数
        if (allList.size()>0){
            // For example, after two pages of 10 items the cursor becomes the publish time of item
            // 20, and the next load-more request sends that value.
            limitTime = allList.get(allList.size()-1).getPublishTime();
        }
    }

    /**
     * The limitTime parameter hides the field of the same name, so every call must pass the cursor
     * explicitly.
     */
    private void getPrepareList(String studentId,String limitTime) {
        // The call runs on the io scheduler and its result arrives on the main thread, so the
        // callbacks can update views directly. bindToLifecycle ties the subscription to the
        // activity's lifecycle.
        ApiManager.getInstance().getApiUTeachService(UTeachService.class)
                .getPrepareList(studentId,limitTime)
                .subscribeOn(Schedulers.io())
                .compose(this.<HomeworkTaskListBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<HomeworkTaskListBean>() {
                    @Override
                    public void onSuccess(HomeworkTaskListBean bean) {
                        // Both swipe indicators are stopped whichever action started the request,
                        // because one callback serves refresh, load-more and the first load.
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoadingMore(false);
                        dissDialog();
                        // Items are appended only when the result code equals "0" and a task list
                        // is present; any other code shows the server's message as a toast and
                        // leaves the list unchanged.
                        if ("0".equals(bean.getResult().getCode())){
                            if (bean.getDatas().getTaskList()!=null){
                                setView(bean.getDatas().getTaskList());
                            }
                        }else {
                            ToastUtils.showToast(bean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        swipeRefreshView.setRefreshing(false);
                        swipeRefreshView.setLoadingMore(false);
                        dissDialog();
                        AppLog.e("  "+e.toString());
                    }
                });
    }

    @Override
    public void setTitileColor(int r) {

    }

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, SelfTaughtActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Checks isShowing first, so calling this again after the dialog has closed does nothing.
     */
    private void dissDialog() {
        if (mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
}
