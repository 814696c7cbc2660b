/*
 * Shows the alarm log for the account, first unfiltered and then for a start/end range picked with
 * one shared date-time wheel. onCreate builds the adapter over the list field, wires the views,
 * configures the picker and fires the first request with empty bounds. Each request shows the
 * progress dialog, and the reply in onSucess or onError hides it. The reply then either refills
 * the list in place or switches to the empty-state text. The swtch field tells the single picker
 * callback which of the two bounds the user is editing.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.alrirel.microschoolparent.Adapter.CallPoliceItemAdapter;
import com.alrirel.microschoolparent.Bean.AlertLogallBean;
import com.alrirel.microschoolparent.Http.AlertLogHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DateUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 报警记录
 */

public class CallPoliceActivity extends BaseActivity implements View.OnClickListener, Interfacebace {
    ImageView back_iv;
    TextView startime_tv, endtime_tv;
    TextView chaxun_tv;
    TextView aanot_tv;
    ListView police_listview;
    CallPoliceItemAdapter adapter;
    /**
     * Backing list owned by this activity and shared with the adapter. It is cleared and refilled
     * in place so the adapter keeps the same reference.
     */
    List<AlertLogallBean.DatasBean.AlertLogBean.ResultBean> list = new ArrayList<>();
    TimePickerView pvTime;
    /**
     * Current time in milliseconds, captured in initView and used by timePickerView to cap the
     * selectable range at today, so timePickerView must run after initView.
     */
    long time = 0;
    /**
     * 1 while the start field is being edited and 2 for the end field; set in onClick just before
     * the picker opens.
     */
    int swtch;
    String formate = "";
    /**
     * The bounds are in yyyy-MM-dd HH:mm:ss form and stay null until picked; the query button
     * rejects either one while it is empty.
     */
    String startTime, endTime, token;
    LinearLayout lay_01;
    private MProgressDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callpolice);

        // The dialog is created already showing, and getAlertLog shows it again for every request.
        mDialog = MProgressDialog.show(this, "", "", true);
        token = UsiApplication.getUisapplication().getSharedToken();
        setTitileColor(0);
        adapter = new CallPoliceItemAdapter(CallPoliceActivity.this, list, retrofit);
        initView();
        timePickerView();
        // The initial load sends empty strings for both bounds rather than a range.
        getAlertLog("", "");
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        startime_tv = (TextView) findViewById(R.id.startime_tv);
        endtime_tv = (TextView) findViewById(R.id.endtime_tv);
        chaxun_tv = (TextView) findViewById(R.id.chaxun_tv);
        police_listview = (ListView) findViewById(R.id.police_listview);
        aanot_tv = (TextView) findViewById(R.id.aanot_tv);
        police_listview.setAdapter(adapter);
        back_iv.setOnClickListener(this);
        startime_tv.setOnClickListener(this);
        endtime_tv.setOnClickListener(this);
        chaxun_tv.setOnClickListener(this);
        time = System.currentTimeMillis();

        lay_01 = (LinearLayout) findViewById(R.id.lay_01);
    }

    private void timePickerView() {

        // The substring offsets below expect the formatted string to begin with a four-digit year,
        // a two-digit month and a two-digit day separated by single characters, as in YYYY-MM-DD.
        formate = DateUtils.stampToDate(time + "");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        AppLog.e("  " + formate);
        String yearStr = formate.substring(0, 4);
        String monthStr = formate.substring(5, 7);
        String daysStr = formate.substring(8, 10);

        AppLog.e("  " + yearStr + "  " + monthStr + "  " + daysStr);
        int year = Integer.parseInt(yearStr);

        // Calendar months are zero-based, so a parsed month of 03 becomes 2.
        int month = Integer.parseInt(monthStr) - 1;
        int days = Integer.parseInt(daysStr);

        startDate.set(2017, 0, 1);
        // The end of the range is today's date, so future days cannot be chosen.
        endDate.set(year, month, days);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // This local variable shadows the time field; only the formatted string is used
                // here.
                String time = format.format(date);
                // 选中事件回调
                if (swtch == 1) {

                    startTime = time;
                    startime_tv.setText(startTime);
                } else if (swtch == 2) {

                    endTime = time;
                    endtime_tv.setText(endTime);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setDividerColor(0xFF449255)
                .setSubmitColor(0xFF000000)//确定按钮文字颜色
                .setCancelColor(0xFF000000)//取消按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .build();
    }


    /**
     * 请求网络获取报警记录
     */
    private void getAlertLog(String startTime, String endTime) {

        mDialog.show();

        AlertLogHttp alertLogHttp = new AlertLogHttp();
        alertLogHttp.getAlertLogshow(token, startTime, endTime, retrofit, this, 1);
    }

    private void dissDialog() {
        // The isShowing check means a second reply or error does not dismiss a dialog that is
        // already hidden.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void setTitileColor(int titileColor) {
        UsiApplication.getUisapplication().setTitileColor(titileColor, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.startime_tv:

                swtch = 1;
                pvTime.show();
                break;

            case R.id.endtime_tv:

                swtch = 2;
                pvTime.show();
                break;

            case R.id.chaxun_tv:
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast("请输入开始时间！！！");
                    return;
                }

                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showToast("请输入结束时间！！！");
                    return;
                }

                // Equal start and end times pass the check; only a start later than the end is
                // rejected.
                if (timeVerification(startTime, endTime)) {

                    getAlertLog(startTime, endTime);
                } else {
                    ToastUtils.showToast("开始时间不得早于结束时间，请重新输入！！！");
                }
                break;
        }

    }

    private boolean timeVerification(String startime, String endTime) {
        // Both strings are converted to epoch milliseconds, so the comparison is numeric rather
        // than textual.
        Long l = DateUtils.stampTohaomiao(startime);
        Long l1 = DateUtils.stampTohaomiao(endTime);

        if (l > l1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSucess(Object object, int flag) {

        // The dialog is hidden before any branch, so it closes for both success and error codes.
        dissDialog();

        if (flag == 1) {
            AlertLogallBean alertLogallBean = (AlertLogallBean) object;
            if ("0".equals(alertLogallBean.getResult().getCode())) {
                // Each level of the nested reply is checked for null before its size is read, so a
                // missing datas, alertLog or result list falls through to the empty-state branch.
                if (alertLogallBean.getDatas() != null && alertLogallBean.getDatas().getAlertLog() != null && alertLogallBean.getDatas().getAlertLog().getResult() != null && alertLogallBean.getDatas().getAlertLog().getResult().size() > 0) {

                    // Old rows are dropped only when new ones arrive. An empty reply leaves the
                    // list contents as they were and just hides the list container.
                    list.clear();
                    lay_01.setVisibility(View.VISIBLE);
                    aanot_tv.setVisibility(View.GONE);
                    list.addAll(alertLogallBean.getDatas().getAlertLog().getResult());
                    adapter.notifyDataSetChanged();

                } else {

                    lay_01.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    aanot_tv.setVisibility(View.VISIBLE);
                    ToastUtils.showToast("没有数据！！！");
                }
            } else {
                ToastUtils.showToast(alertLogallBean.getResult().getMsg());
            }

        }

    }

    @Override
    public void onError(Throwable throwable, int flag) {
        // A failed request closes the dialog, hides the list container and shows the empty-state
        // text along with the error message.
        dissDialog();
        lay_01.setVisibility(View.GONE);
        aanot_tv.setVisibility(View.VISIBLE);
        ToastUtils.showToast(throwable.getMessage());
    }
}
