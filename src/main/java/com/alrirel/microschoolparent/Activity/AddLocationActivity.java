/*
 * Lets a parent add or edit one location-reporting period: a start time, an end time and a report
 * frequency chosen from a fixed list. The caller passes the existing periods as two parallel
 * integer lists of starts and ends, plus the mode, the record id and, when editing, the old
 * values. On complete, the new period must have both times set, start strictly before end, and no
 * overlap with the listed periods. Only then is it encoded as one setting string and sent through
 * the add request (tag 2) or the update request (tag 3). onSucess closes the screen when the
 * server answers code "0" and otherwise shows its message.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.alrirel.microschoolparent.Bean.AddLocationSetBean;
import com.alrirel.microschoolparent.Bean.UpdateLocationSetBean;
import com.alrirel.microschoolparent.Http.AddLocationSetHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.UpdateLocationSetHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddLocationActivity extends BaseActivity implements View.OnClickListener,Interfacebace {
    ImageView back_iv;
    TextView cancel_tv;
    TextView complete_tv;
    TextView startime_et;
    TextView endtime_et;
    TextView reporttime_et;
    String token;
    TimePickerView pvTime;
    OptionsPickerView pvOptions;
    String endTime, startTime;
    /* 1显示开始时间2显示结束时间*/
    int swecth;
    /**
     * Mode from the intent: 1 adds a period and 2 edits the one named by id; any other value makes
     * complete send nothing.
     */
    int num;
    String id;
    TextView taitou_tv;
    /**
     * Start times of the existing periods in HHmm integer form, replaced in onCreate by the intent
     * list; list2 holds the matching end times at the same indexes, so it must be at least as
     * long.
     */
    ArrayList<Integer> list1 = new ArrayList<>();
    ArrayList<Integer> list2 = new ArrayList<>();
    /**
     * Start and end of the new period as HHmm integers, compared with each other and with the
     * entries of list1 and list2.
     */
    int star;
    int end;
    /**
     * Result of the last checkTime run: true when a conflict was found and the user was told about
     * it.
     */
    boolean isTrue;
    private MProgressDialog mDialog;
    String reportTime;

    /**
     * Report frequency choices shown by the options picker; the chosen text goes into the setting
     * string unchanged.
     */
    List<String> strList1 = Arrays.asList("1", "2", "5", "10", "15", "20", "30", "60", "90", "120");
    int place;
    String reportpinlv;
    String time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_addlocation);
        mDialog = MProgressDialog.show(this, "", "", true);
        // getIntegerArrayListExtra returns null when the extra is absent, so the caller must
        // always send both lists for checkTime to run.
        list1 = getIntent().getIntegerArrayListExtra("list1");
        list2 = getIntent().getIntegerArrayListExtra("list2");
        num = getIntent().getIntExtra("num", 0);
        id = getIntent().getStringExtra("id");
        place = getIntent().getIntExtra("place", 0);
        // Old start, end and frequency, which only initView uses, in edit mode.
        startTime=getIntent().getStringExtra("star");
        endTime=getIntent().getStringExtra("end");
        time=getIntent().getStringExtra("time");
        AppLog.e("  ID "+id+"  "+startTime+"  "+endTime+"  "+time);
        token = UsiApplication.getUisapplication().getSharedToken();
        setTitileColor(0);
        initView();
        initPitview();
    }

    private void initView() {
        AppLog.e("  IMEI" + UsiApplication.getUisapplication().getSharedImei());
        back_iv = findViewById(R.id.back_iv);
        cancel_tv = findViewById(R.id.cancel_tv);
        back_iv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        taitou_tv = findViewById(R.id.taitou_tv);
        complete_tv = findViewById(R.id.complete_tv);
        startime_et = findViewById(R.id.startime_et);
        endtime_et = findViewById(R.id.endtime_et);
        reporttime_et = findViewById(R.id.reporttime_et);
        startime_et.setOnClickListener(this);
        endtime_et.setOnClickListener(this);
        complete_tv.setOnClickListener(this);
        reporttime_et.setOnClickListener(this);
        // Edit mode fills the fields and derives star and end from the old times, so a submit
        // without new picks still compares and encodes them; startTime and endTime must then be
        // HH:mm strings.
        if (num == 2) {
            startime_et.setText(startTime);
            star=Integer.parseInt(startTime.replace(":",""));
            end=Integer.parseInt(endTime.replace(":",""));
            endtime_et.setText(endTime);
            taitou_tv.setText("修改定位设置");
            reporttime_et.setText(time);
            reportpinlv=time;
        }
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
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                String time = format.format(date);
                // swecth was set by onClick just before show(); a pick of 09:05 shows as "09:05"
                // and stores 905.
                if (swecth == 1) {
                    startTime = time;
                    star=Integer.parseInt(startTime.replace(":",""));
                    startime_et.setText(startTime);
                } else if (swecth == 2) {
                    endTime = time;
                    end=Integer.parseInt(endTime.replace(":",""));
                    endtime_et.setText(endTime);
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

    /**
     * //不联动地选择
     */
    private void threePickerView() {
        // A new single-column picker is built on every tap; choosing index 6 sets the frequency to
        // "30".
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // reportpinlv feeds the setting string, and reportTime receives the same value.
                reportpinlv = strList1.get(options1);
                reportTime=strList1.get(options1);
                reporttime_et.setText(reportpinlv);
            }
        }).build();

        pvOptions.setPicker(strList1);
        pvOptions.show();
    }

    private void setAddLocation(String setting) {

        AppLog.e(" " + setting);
        // Request tag 2 sends the response to the add branch of onSucess.
        new AddLocationSetHttp().getAddLocationSetshow(token, setting, retrofit, this, 2);
    }


    private void setUpdateLocation(String setting, String id) {

        // Request tag 3 sends the response to the update branch of onSucess; id names the record
        // being replaced.
        new UpdateLocationSetHttp().getAddLocationSetshow(token, setting, id, retrofit, this, 3);
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, this);
    }

    private void checkTime() {
            // Reset first so that a conflict found on an earlier attempt does not block this one.
            isTrue = false;
            if (list1.size() >= 0) {
                if (num == 2) {
                    AppLog.e("  list1 " + list1.size() + " list2 " + list2.size()+" place  "+place);
                    for (int i = 0; i < list1.size(); i++) {
                        // A conflict is any overlap of the new period with an existing one. With an
                        // existing period of 0800 to 1200 and a new one of 1100 to 1300, start 1100
                        // is before 1200 and end 1300 is after 800, so the toast appears. Touching
                        // ends, such as a new period of 1200 to 1300, pass because both tests are
                        // strict.
                        if (star < list2.get(i) & end > list1.get(i)) {
                            AppLog.e(" " + list2.get(i) + "    " + list1.get(i));
                            isTrue = true;
                            AppLog.e("  111");
                            ToastUtils.showToast("定位时段与以前的有冲突！！！");
                            // Stops at the first conflict so only one toast is shown.
                            break;
                        }else if (star > list1.get(i) & star < list2.get(i)) {
                            AppLog.e("  222");
                            isTrue = true;
                            ToastUtils.showToast("定位时段与以前的有冲突！！！");
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < list1.size(); i++) {
                        if (star < list2.get(i) & end > list1.get(i)) {
                            isTrue = true;
                            AppLog.e("  111");
                            ToastUtils.showToast("定位时段与以前的有冲突！！！");
                            break;
                        }else if (star > list1.get(i) & star < list2.get(i)) {
                            AppLog.e("  222");
                            isTrue = true;
                            ToastUtils.showToast("定位时段与以前的有冲突！！！");
                            break;
                        }
                    }
                }
            }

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
                // If either time is still unset, nothing happens and no message is shown.
                if (!TextUtils.isEmpty(startTime) & !TextUtils.isEmpty(endTime)) {
                    AppLog.e("  " + startTime + endTime + TextUtils.isEmpty(startTime) + TextUtils.isEmpty(endTime));
                    // Start must be strictly earlier, so equal times fail here; 18:00 to 08:00
                    // gives 1800 > 800 and shows the error toast.
                    if (star < end) {
                        // checkTime sets isTrue and shows its own toast, so only the path with no
                        // conflict and a chosen frequency goes on.
                        checkTime();
                        if (!isTrue & !TextUtils.isEmpty(reportpinlv)) {
                            AppLog.e("  " + startTime + endTime + TextUtils.isEmpty(startTime) + TextUtils.isEmpty(endTime));
                            if (num == 1) {
                                mDialog.show();
                                // Encodes the period as start-end+0+frequency: 08:00, 12:30 and
                                // frequency 30 give "0800-1230+0+30".
                                setAddLocation(startTime.replace(":", "") + "-" + endTime.replace(":", "") + "+0+"
                                        + reportpinlv);
                            } else if (num == 2) {
                                mDialog.show();
                                setUpdateLocation(startTime.replace(":", "") + "-" + endTime.replace(":", "") + "+0+"
                                        + reportpinlv, id);
                            }
                        }
                    } else {
                        ToastUtils.showToast("时间输入错误，开始时间大于结束时间！");
                    }
                }

                break;
            case R.id.reporttime_et:
                threePickerView();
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
                AddLocationSetBean addLocationSetBean = (AddLocationSetBean) object;
                // Code "0" closes the screen so the caller's list shows again; any other code
                // keeps the form open with the server message.
                if ("0".equals(addLocationSetBean.getResult().getCode())) {
                    finish();
                } else {
                    ToastUtils.showToast(addLocationSetBean.getResult().getMsg());
                }
                break;
            case 3:

                UpdateLocationSetBean locationSetBean = (UpdateLocationSetBean) object;
                if ("0".equals(locationSetBean.getResult().getCode())) {
                    finish();
                } else {
                    ToastUtils.showToast(locationSetBean.getResult().getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int i) {
        // The error is only logged after the dialog is hidden; the user sees no message and can
        // try again.
        dissDialog();
        AppLog.e("====  " + throwable.toString());
    }
}
