/*
 * Shows device messages page by page in a pull-to-refresh list. Resuming or pulling down clears
 * the list and asks for the first page with an empty time. Pulling up asks for the next page,
 * using the creation time of the last loaded message as the cursor. Each reply is appended by
 * initDateView, which also moves that cursor. A bus event tagged "update_message_unread_count"
 * also asks for the first page again; the subscriber is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.EquipmentNoticeAdapter;
import com.alrirel.microschoolparent.Bean.DeviceBean;
import com.alrirel.microschoolparent.Http.DeviceHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.PullToRefresh.PullToRefreshBase;
import com.alrirel.microschoolparent.PullToRefresh.PullToRefreshListView;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 功 能：消息
 */
public class EquipmentNoticeActivity extends BaseActivity implements Interfacebace, View.OnClickListener {
    /**
     * The same list object is handed to the adapter, so appending to it and then notifying updates
     * the rows.
     */
    List<DeviceBean.DatasBean.DeviceMessageListBean> list = new ArrayList<>();
    String token;
    EquipmentNoticeAdapter adapter;
    private MProgressDialog mDialog;
    ImageView back_iv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipmentnotice);
        setTitileColor(0);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mDialog = MProgressDialog.show(EquipmentNoticeActivity.this, "", "", true);
        mDialog.show();
        token = UsiApplication.getUisapplication().getToken();
        // The adapter is built before initView, because initView attaches it to the list view.
        adapter = new EquipmentNoticeAdapter(EquipmentNoticeActivity.this, list);
        initView();


    }

    PullToRefreshListView pullto_listview;
    private TextView mNoContentTv;

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        mNoContentTv = (TextView) findViewById(R.id.no_content_tv);
        pullto_listview = (PullToRefreshListView) findViewById(R.id.pullto_listview);

        pullto_listview.setAdapter(adapter);
        back_iv.setOnClickListener(this);

        pullto_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared first, so the first-page reply replaces the rows instead of
                // adding to them.
                list.clear();
                adapter.notifyDataSetChanged();
                getSystemMessga("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends the creation time of the last loaded message, so the server returns what
                // comes after it.
                getSystemMessga(lastTime);
            }
        });

    }

    @Override
    protected void onResume() {
        // This runs on first start too, so it is the screen's initial load.
        list.clear();
        adapter.notifyDataSetChanged();
        getSystemMessga("");
        super.onResume();
    }

    /**
     * The cursor for the next page: the createTime of the last item, or "" when the list is empty.
     */
    String lastTime;
    private boolean mFirstPage;

    private void getSystemMessga(String lastTime) {
        mFirstPage = TextUtils.isEmpty(lastTime);
        new DeviceHttp().getDeviceListshow(token, lastTime, retrofit, this, 1);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "update_message_unread_count")
    private void updateMessage(String msg) {
        list.clear();
        adapter.notifyDataSetChanged();
        getSystemMessga("");

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    String limitTime;

    private void initDateView(DeviceBean.DatasBean datas) {
        // Appends the new page to the list and then refreshes the adapter; a first page replaces
        // the rows, so two first-page replies in flight do not show each message twice.
        if (mFirstPage) {
            list.clear();
        }
        list.addAll(datas.getDeviceMessageList());
        adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            lastTime = list.get(list.size() - 1).getCreateTime();
        } else {
            lastTime = "";

        }
        // An empty result hides the list and shows the no-content text instead.
        if (list.size() < 1) {
            pullto_listview.setVisibility(View.GONE);
            mNoContentTv.setVisibility(View.VISIBLE);
        } else {
            pullto_listview.setVisibility(View.VISIBLE);
            mNoContentTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void setTitileColor(int titileColor) {
        UsiApplication.getUisapplication().setTitileColor(titileColor, EquipmentNoticeActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }

    }

    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucess(Object o, int requestCode) {
        dissDialog();
        switch (requestCode) {
            case 1:
                DeviceBean dag1 = (DeviceBean) o;
                // The refresh indicator is stopped for every result code, so the pull gesture
                // never stays stuck.
                pullto_listview.onRefreshComplete();
                if ("0".equals(dag1.getResult().getCode())) {
                    if (dag1.getDatas() != null) {
                        initDateView(dag1.getDatas());
                    }
                } else if ("0002".equals(dag1.getResult().getCode())) {
                    Intent intent = new Intent(EquipmentNoticeActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(dag1.getResult().getMsg());
                }
                break;
        }

    }

    @Override
    public void onError(Throwable e, int requestCode) {
        // The refresh indicator is stopped on failure as well, and the dialog is closed.
        pullto_listview.onRefreshComplete();
        dissDialog();
    }
}
