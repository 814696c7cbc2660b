/*
 * Lists school notices page by page and opens a notice's details on tap. SchoolNoticeHttp performs
 * the request and calls back onSucess or onError with request code 1. onSucess feeds each page
 * into the shared list through initDateView. A pull down or onResume clears the list and loads
 * with an empty cursor, a pull up passes lastTime, and the "update_message_unread_count" event
 * posted by the details screen triggers another load.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.SchoolNoticeItemAdapter;
import com.alrirel.microschoolparent.Bean.SchoolNoticeBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.SchoolNoticeHttp;
import com.alrirel.microschoolparent.PullToRefresh.PullToRefreshBase;
import com.alrirel.microschoolparent.PullToRefresh.PullToRefreshListView;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 学校通知消息
 */
public class SchoolNoticeActivity extends BaseActivity implements Interfacebace {

    PullToRefreshListView pullto_listview;
    /**
     * Backing list shared with the adapter; it grows only through initDateView and is cleared
     * before fresh loads.
     */
    List<SchoolNoticeBean.DatasBean.SchoolMessageListBean> list = new ArrayList<>();
    SchoolNoticeItemAdapter adapter;
    String token;
    ImageView back_iv, addhomework_iv;
    /**
     * Paging cursor: the create time of the last loaded item, or "" when nothing is loaded.
     */
    String lastTime;
    private MProgressDialog mDialog;//加载动画
    private TextView mNoContentTv;
    /**
     * True while a first-page load started by onResume or the unread-count event is pending.
     */
    private boolean mFirstPageLoading;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoolnotice);
        setTitileColor(0);

        EventBus.getDefault().register(this);

        mDialog = MProgressDialog.show(this, "", "", true);
        mDialog.show();

        token = UsiApplication.getUisapplication().getToken();
        AppLog.e("  token " + token);
        adapter = new SchoolNoticeItemAdapter(SchoolNoticeActivity.this, list);
        initView();
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        mNoContentTv = (TextView) findViewById(R.id.no_content_tv);
        pullto_listview = (PullToRefreshListView) findViewById(R.id.pullto_listview);
        pullto_listview.setAdapter(adapter);

        pullto_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request makes the refreshed first page replace the old rows
                // instead of following them.
                list.clear();
                adapter.notifyDataSetChanged();
                getSchoolNotice("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getSchoolNotice(lastTime);
            }
        });

        pullto_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the row's read marker at once; the details screen marks the notice read on
                // the server later.
                view.findViewById(R.id.yuedu_iv).setVisibility(View.GONE);
                // The row id is used as the index into list.
                SchoolMessageDetailsActivity.launchActivity(SchoolNoticeActivity.this, list.get((int) id));
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return, e.g. back from the details screen, so the list
        // is reloaded from the first page unless a first-page load is already pending.
        if (!mFirstPageLoading) {
            mFirstPageLoading = true;
            list.clear();
            adapter.notifyDataSetChanged();
            getSchoolNotice("");
        }
        super.onResume();
    }

    private void initDateView(SchoolNoticeBean.DatasBean bean) {
        list.addAll(bean.getSchoolMessageList());
        adapter.notifyDataSetChanged();
        pullto_listview.onRefreshComplete();
        // E.g. with three items loaded, lastTime becomes the third item's create time, which the
        // next pull up passes as the cursor.
        if (list.size() > 0) {
            lastTime = list.get(list.size() - 1).getCreateTime();
        } else {
            lastTime = "";
        }
        // An empty result swaps the list view for the no-content text.
        if (list.size() < 1) {
            pullto_listview.setVisibility(View.GONE);
            mNoContentTv.setVisibility(View.VISIBLE);
        } else {
            pullto_listview.setVisibility(View.VISIBLE);
            mNoContentTv.setVisibility(View.GONE);
        }
    }

    private void getSchoolNotice(String pubdate) {
        AppLog.e("  " + pubdate);
        // Request code 1 here is the value onSucess checks for.
        new SchoolNoticeHttp().getSchoolNotice(UsiApplication
                        .getUisapplication().getToken(), pubdate,
                retrofit, this, 1);
    }

    /**
     * 收到未读数更新事件时重新加载通知
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_message_unread_count")
    private void updateMessage(String text) {
        // Reloads with an empty cursor, as a first-page load does, unless one is already pending.
        if (!mFirstPageLoading) {
            mFirstPageLoading = true;
            list.clear();
            adapter.notifyDataSetChanged();
            getSchoolNotice("");
        }
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, SchoolNoticeActivity.this);
    }

    /**
     * Checks isShowing so callbacks arriving after the dialog is gone skip the dismiss.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucess(Object data, int requstCode) {
        dissDialog();
        mFirstPageLoading = false;
        if (requstCode == 1) {
            SchoolNoticeBean bean = (SchoolNoticeBean) data;
            pullto_listview.onRefreshComplete();

            // Only a result code of "0" counts as success; any other code toasts the server
            // message.
            if ("0".equals(bean.getResult().getCode())) {
                if (bean != null && bean.getDatas() != null) {
                    initDateView(bean.getDatas());
                }
            } else {
                ToastUtils.showToast(bean.getResult().getMsg());
            }

        }
    }

    @Override
    public void onError(Throwable e, int requstCode) {
        // On failure the refresh indicator and the dialog are stopped, with no message shown.
        pullto_listview.onRefreshComplete();
        dissDialog();
        mFirstPageLoading = false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
