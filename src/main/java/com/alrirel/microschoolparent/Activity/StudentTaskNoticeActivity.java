/*
 * Shows a list of homework messages with pull-to-refresh and paging by time point. Every load goes
 * through getSystemMessga, which hands the token and a time point to HomeworkHttp with request tag
 * 1; the answer returns to onSucess or onError here. Pull-down and onResume clear the shared list
 * and ask for the newest page, pull-up asks from lastTime, and initDateView appends each page and
 * moves that cursor. An EventBus tag posted elsewhere also triggers a reload.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.HomeworkBean;
import com.alrirel.microschoolparent.Http.HomeworkHttp;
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
 * 作业结果，点评
 */

public class StudentTaskNoticeActivity extends BaseActivity implements Interfacebace, View.OnClickListener {


    ImageView back_iv;
    private MProgressDialog mDialog;
    PullToRefreshListView pullto_listview;
    com.alrirel.microschoolparent.Adapter.StudentTaskNoticeAdapter adapter;
    String token;
    /**
     * Shared with the adapter, which receives this same reference in onCreate; refreshes clear it
     * and initDateView appends to it before calling notifyDataSetChanged.
     */
    List<HomeworkBean.DatasBean.HomeworkMessageListBean> list = new ArrayList<>();
    //最后一个的time
    String lastTime;
    // Time point of the most recent request; "" means the newest page was requested.
    private String mTimePoint = "";
    private TextView mNoContentTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studenttasknotice);
        setTitileColor(0);
        // Registered here and unregistered in onDestroy, so updateMessage receives posts only
        // while this screen exists.
        EventBus.getDefault().register(this);
        // onCreate sends no request itself; the first load comes from onResume, which always
        // follows onCreate, and the first success or error dismisses this dialog.
        mDialog = MProgressDialog.show(StudentTaskNoticeActivity.this, "",
                "", true);
        mDialog.show();
        token = UsiApplication.getUisapplication().getSharedToken();
        adapter = new com.alrirel.microschoolparent.Adapter.StudentTaskNoticeAdapter(this, list);
        initView();
    }

    private void initView() {
        back_iv = findViewById(R.id.back_iv);
        mNoContentTv = findViewById(R.id.no_content_tv);
        pullto_listview = findViewById(R.id.pullto_listview);
        pullto_listview.setAdapter(adapter);
        back_iv.setOnClickListener(this);
        pullto_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                getSystemMessga("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passes the createTime of the last loaded row, so the next page continues from
                // that point.
                getSystemMessga(lastTime);
            }
        });

        pullto_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StudentTaskNoticeActivity.this, HomeWorkDetaileXiaoxiActivity.class);
                // The row id is used as an index into list to read the student, homework and
                // message ids handed to the detail screen.
                intent.putExtra("studentId", list.get((int) id).getStudentId());
                intent.putExtra("homeworkId", list.get((int) id).getHomeworkId());
                intent.putExtra("id", list.get((int) id).getId());
                startActivity(intent);
            }
        });

    }

    //学生-获取作业列表
    private void getSystemMessga(String strTimePoint) {
        /* strTimePoint		时间点，字符串，为""空串时从最新开始返回
         * */
        mTimePoint = strTimePoint;
        new HomeworkHttp().getHomeworklist(token, strTimePoint, retrofit, this, 1);
    }

    //处理数据
    private void initDateView(HomeworkBean.DatasBean beans) {
        if ("".equals(mTimePoint)) {
            list.clear();
        }
        list.addAll(beans.getHomeworkMessageList());
        adapter.notifyDataSetChanged();
        // With one or more rows the cursor becomes the last row's createTime; with zero rows
        // it is reset to the empty string. For example, after a page of 20 rows it holds row 20's
        // time.
        if (list.size() > 0) {
            lastTime = list.get(list.size() - 1).getCreateTime();
        } else {
            lastTime = "";
        }
        if (list.size() < 1) {
            pullto_listview.setVisibility(View.GONE);
            mNoContentTv.setVisibility(View.VISIBLE);
        } else {
            pullto_listview.setVisibility(View.VISIBLE);
            mNoContentTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, StudentTaskNoticeActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Clearing before the request means returning to this screen rebuilds the list from the
        // newest page instead of appending to the old rows.
        list.clear();
        adapter.notifyDataSetChanged();
        getSystemMessga("");
        super.onResume();
    }

    //更新学校消息未读数量
    @Subscriber(tag = "update_message_unread_count", mode = ThreadMode.MAIN)
    private void updateMessage(String msg) {
        // Runs on the main thread whenever the "update_message_unread_count" tag is posted, for
        // example by SystemDeviceMessageDetailsActivity when a message detail opens.
        list.clear();
        adapter.notifyDataSetChanged();
        getSystemMessga("");
    }

    private void dissDialog() {
        // Guarded because onSucess and onError call it on every load, while the dialog is shown
        // only once.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucess(Object object, int url) {
        dissDialog();
        if (url == 1) {
            HomeworkBean bean = (HomeworkBean) object;
            pullto_listview.onRefreshComplete();
            // "0" appends the page, "0002" opens LoginActivity, and any other code shows the
            // server message.
            if ("0".equals(bean.getResult().getCode())) {
                if (bean.getDatas() != null) {
                    initDateView(bean.getDatas());
                }
            } else if ("0002".equals(bean.getResult().getCode())) {
                startActivity(new Intent(StudentTaskNoticeActivity.this, LoginActivity.class));
            } else {
                ToastUtils.showToast(bean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable throwable, int url) {
        // Stops the refresh indicator so the user can pull again after a failed load.
        pullto_listview.onRefreshComplete();
        dissDialog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
