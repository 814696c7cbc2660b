/*
 * Lists system messages page by page in a pull-to-refresh list and keeps that list current. Every
 * load goes through getSystemList, which hands the stored token and a time cursor to
 * SystemListHttp with request id 3. The answer comes back through the Interfacebace callbacks
 * onSucess and onError. An empty cursor asks for the newest messages, so onResume and pull-down
 * clear the list first. Pull-up passes lastTime, the creation time of the last item shown, to
 * fetch older ones. initDateView appends each page to the list the adapter shows and moves the
 * cursor on.
 */
package com.alrirel.microschoolparent.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.SystemNoticeAdapter;
import com.alrirel.microschoolparent.Bean.SystemListBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.SystemListHttp;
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

public class SystemNoticeActivity extends BaseActivity implements View.OnClickListener, Interfacebace {
    ImageView back_iv;
    PullToRefreshListView pullto_listview;
    SystemNoticeAdapter adapter;

    /**
     * Read once in onCreate from the application and sent with every list request.
     */
    String token;
    /**
     * Paging cursor: the create-time string of the last loaded item, or empty when the list holds
     * nothing.
     */
    String lastTime;
    String limitTime;
    /**
     * Shared with the adapter, so any change must be followed by notifyDataSetChanged.
     */
    List<SystemListBean.DatasBean.SystemMessageListBean> list = new ArrayList<>();
    private MProgressDialog mDialog;
    private TextView mNoContentTv;
    private boolean mFirstPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemnotice);
        setTitileColor(Color.TRANSPARENT);
        EventBus.getDefault().register(this);
        // Opened before the first load and closed by dissDialog in either callback.
        mDialog = MProgressDialog.show(SystemNoticeActivity.this, "", "", true);
        mDialog.show();
        token = UsiApplication.getUisapplication().getSharedToken();
        adapter = new SystemNoticeAdapter(this, list);
        initView();
    }

    private void initView() {

        back_iv = (ImageView) findViewById(R.id.back_iv);
        mNoContentTv = (TextView) findViewById(R.id.no_content_tv);
        pullto_listview = (PullToRefreshListView) findViewById(R.id.pullto_listview);
        pullto_listview.setAdapter(adapter);
        back_iv.setOnClickListener(this);
        pullto_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                getSystemList("");

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getSystemList(lastTime);
            }
        });

    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this performs the first load. It also
        // reloads from the top whenever the user comes back, for example after reading a message
        // in SystemMessageDetailsActivity.
        list.clear();
        adapter.notifyDataSetChanged();
        getSystemList("");
        super.onResume();
    }

    private void getSystemList(String time){
        mFirstPage = TextUtils.isEmpty(time);
        new SystemListHttp().getSystemlist(token, time, retrofit, this, 3);
    }


    /**
     * Runs on the main thread when a message has been marked read, and requests the newest page
     * again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_message_unread_count")
    private void updateMessage(String content){
        list.clear();
        adapter.notifyDataSetChanged();
        getSystemList("");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initDateView(SystemListBean.DatasBean datas) {
        if (mFirstPage) {
            list.clear();
        }
        list.addAll(datas.getSystemMessageList());
        // Example: a first page of 10 items hides the empty text and sets lastTime to the tenth
        // item's time. A first page of 0 items leaves lastTime empty, hides the list and shows the
        // empty text.
        mNoContentTv.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            lastTime = list.get(list.size() - 1).getCreateTimeStr();
        } else {
            lastTime = "";
        }
        if (list.size() < 1) {
            pullto_listview.setVisibility(View.GONE);
            mNoContentTv.setVisibility(View.VISIBLE);
        } else {
            pullto_listview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, this);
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
    public void onSucess(Object data, int whichUrl) {
        dissDialog();
        // 3 is the id passed in getSystemList, so responses to other requests are ignored here.
        if (3 == whichUrl) {
            SystemListBean systemListBean = (SystemListBean) data;
            // Stops the refresh spinner whatever the result code.
            pullto_listview.onRefreshComplete();
            // A result code of "0" means success; any other code shows the server's message and
            // leaves the list as it is.
            if (systemListBean.getResult().getCode().equals("0")) {

                initDateView(systemListBean.getDatas());
            } else {
                ToastUtils.showToast(systemListBean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e, int whichUrl) {
        // Errors only stop the spinner and close the dialog; the list keeps what it had.
        pullto_listview.onRefreshComplete();
        dissDialog();
    }
}
