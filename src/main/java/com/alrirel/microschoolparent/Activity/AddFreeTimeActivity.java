/*
 * Lets a parent add or edit one do-not-disturb period for a device by picking start and end times
 * as HH:mm on an hour-and-minute picker and sending them to the server. The launching intent
 * supplies the device id, the weekday selection, the mode flag and, when editing, the existing
 * period. onCreate builds the picker before initView wires the clicks that open it. Each pick
 * updates both the shown text and an integer form of the time, and the complete button compares
 * those integers before calling the update request. The response comes back through onSucess under
 * request tag 3, which either reopens the period list or asks the user to try again.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.alrirel.microschoolparent.Bean.UpdateExemptDisturbBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.UpdateExemptDisturbHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddFreeTimeActivity extends BaseActivity implements View.OnClickListener,Interfacebace {
    ImageView back_iv;
    TextView cancel_tv;
    TextView complete_tv;
    TextView startime_et;
    TextView endtime_et;
    String token;
    TimePickerView pvTime;
    String endTime, startTime;
    /**
     * The existing period as two HH:mm times joined by a full-width tilde, for example
     * 22:00～23:30; it is read only in edit mode.
     */
    String shiduan;
    /**
     * Times as integers with the colon removed, so plain numeric comparison follows clock order:
     * 08:30 becomes 830 and 21:05 becomes 2105.
     */
    int startime, endtime;
    TextView taitou_tv;
    /* 1显示开始时间2显示结束时间*/
    int swecth;
    /**
     * Passed unchanged as the device_id argument of the update request.
     */
    String place;
    String add;
    String cancellation;
    /**
     * Mode flag from the intent: "1" adds a new period and "2" edits the one passed in shiduan;
     * any other non-null value makes the complete button send nothing.
     */
    String tiaozhuan;
    String weekper;
    private MProgressDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_addfreetime);
        token = UsiApplication.getUisapplication().getSharedToken();
        setTitileColor(0);
        // Created once here and shown again for each request; dissDialog hides it when a result or
        // an error comes back.
        mDialog = MProgressDialog.show(this, "", "", true);

        place=getIntent().getStringExtra("place");
        shiduan=getIntent().getStringExtra("timelist");
        AppLog.e("  "+place+"  "+shiduan);
        tiaozhuan=getIntent().getStringExtra("tiaozhuan");

        weekper=getIntent().getStringExtra("weekper");
        AppLog.e("weekper "+weekper+" place "+place+"  tiaozhuan "+tiaozhuan);
        initPitview();
        initView();
    }

    private void initView() {
        back_iv = findViewById(R.id.back_iv);
        cancel_tv = findViewById(R.id.cancel_tv);
        complete_tv = findViewById(R.id.complete_tv);
        startime_et = findViewById(R.id.startime_et);
        endtime_et = findViewById(R.id.endtime_et);
        taitou_tv = findViewById(R.id.taitou_tv);
        startime_et.setOnClickListener(this);
        endtime_et.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        complete_tv.setOnClickListener(this);
        // In edit mode the old period fills both fields and both integer forms, so the user may
        // submit after changing only one end.
        if ("2".equals(tiaozhuan)){
            /*1添加免扰2修改免扰*/
            String[] timearr = shiduan.split("～");
            startime_et.setText(timearr[0]);
            endtime_et.setText(timearr[1]);
            startTime=timearr[0];
            endTime=timearr[1];
            startime=Integer.parseInt(timearr[0].replace(":", ""));
            endtime=Integer.parseInt(timearr[1].replace(":", ""));
            taitou_tv.setText("修改免扰时段");
        }
    }

    /**
     * Sends the period with request tag 3 and this activity as the callback, so the result returns
     * to onSucess or onError under that tag.
     */
    private void getUpdateExemptDisturb(String device_id, String operation_type, String exempt_disturb_start, String exempt_disturb_end, String exempt_disturb_weekday, String disturb_invalid_date) {
        UpdateExemptDisturbHttp exemptDisturbHttp=new UpdateExemptDisturbHttp();
        exemptDisturbHttp.getUpdateExemptDisturbshow(token, device_id, operation_type, exempt_disturb_start, exempt_disturb_end, exempt_disturb_weekday,
                disturb_invalid_date, retrofit, this, 3);
    }

    /**
     * 初始化时间选择器
     */
    private void initPitview() {
        /*时间选择器*/
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        endDate.set(2020, 11, 31);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the hour and minute wheels are shown, so only those parts of the picked
                // Date matter; formatting gives zero-padded text such as 07:05, which parses to
                // 705.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");

                String time = format.format(date);
                // swecth is set by onClick just before show(), and it decides which end the picked
                // time fills.
                if (swecth == 1) {
                    startTime = time;
                    startime_et.setText(startTime);
                    startime = Integer.parseInt(startTime.replace(":", ""));
                    AppLog.e("  " + startime);
                } else if (swecth == 2) {
                    endTime = time;
                    endtime_et.setText(endTime);
                    endtime = Integer.parseInt(endTime.replace(":", ""));
                    AppLog.e("  " + endtime + "  " + startime);
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setDividerColor(0xff449255)//分隔线的颜色
                .setSubmitColor(0xff000000)//确定按钮文字颜色
                .setCancelColor(0xff000000)//取消按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("", "", "", "时", "分", "")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startime_et:
                swecth = 1;
                pvTime.show();
                break;
            case R.id.endtime_et:
                swecth = 2;
                pvTime.show();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.complete_tv:
                if (tiaozhuan.equals("1")){
                    /*1添加免扰2修改免扰*/
                    AppLog.e("  "+place+token+startTime+endTime+weekper);
                    // Equal times pass; 23:00 to 06:00 gives 2300 > 600 and is rejected, so a
                    // period cannot cross midnight.
                    if (startTime == null || endTime == null) {
                        ToastUtils.showToast("请选择开始时间和结束时间!");
                    } else if (startime <= endtime) {
                        mDialog.show();
                        // Operation type "1" marks an add and "0" marks an edit; the last argument
                        // is always "0" here.
                        getUpdateExemptDisturb(place, "1", startTime, endTime, weekper,
                                "0");
                    } else {
                        ToastUtils.showToast("开始时间必须早于结束时间!");
                    }
                }else if (tiaozhuan.equals("2")){
                    AppLog.e("  "+endtime+"  "+startime);
                    if (startime <= endtime) {
                        mDialog.show();
                        getUpdateExemptDisturb(place, "0", startTime, endTime, weekper,
                                "0");
                    } else {
                        ToastUtils.showToast("开始时间必须早于结束时间!");
                    }
                }

                break;

            default:
                break;
        }
    }

    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucess(Object object, int num) {
        dissDialog();
        switch (num) {
            case 2:
                UpdateExemptDisturbBean updateExemptDisturbBean = (UpdateExemptDisturbBean) object;
                    AppLog.e("====  " + updateExemptDisturbBean.getResult().getMsg());
                break;
            case 3:
                UpdateExemptDisturbBean exemptDisturbBean = (UpdateExemptDisturbBean) object;
                // Code "0" means the server accepted the change, so the list screen is opened
                // again and this one closed; otherwise the server message is shown and the user
                // stays to retry.
                if("0".equals(exemptDisturbBean.getResult().getCode())){
                    Intent intent=new Intent(this, FreeTimeActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    ToastUtils.showToast(exemptDisturbBean.getResult().getMsg()+",请重新设置！！！");
                }
                AppLog.e("====  " + exemptDisturbBean.getResult().getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int i) {
        dissDialog();
    }
}
