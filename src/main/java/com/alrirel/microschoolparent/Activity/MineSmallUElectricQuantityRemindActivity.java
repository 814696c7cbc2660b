/*
 * Shows the battery level of the device identified by the sn extra and lets the user turn a
 * low-battery alarm on or off. On create it sends two independent requests: one reads the alarm
 * switch state and one reads the battery power. The switch result sets the checkbox, and the power
 * result drives an animated ring. Toggling the checkbox sends the new state back to the server and
 * shows or hides the prompt panel. All server calls run on the io scheduler, deliver on the main
 * thread and are bound to this activity's lifecycle.
 */
package com.alrirel.microschoolparent.Activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.alrirel.microschoolparent.Bean.QualerixStatusBean;
import com.alrirel.microschoolparent.Bean.SetLowBatteryAlarmCloseBean;
import com.alrirel.microschoolparent.Bean.SetLowBatteryAlarmOpenBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.PromptDialog;
import com.alrirel.microschoolparent.api.MineSmallUService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 低电量提醒页
 */

public class MineSmallUElectricQuantityRemindActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Read once from the launching intent in onCreate and passed to every request, so it must be
     * set before initDate runs.
     */
    String sn;
    ImageView backIv;
    CheckBox onoffCb;
    int power;
    LinearLayout promptLl;
    TextView electricQuantityTv;
    CircleProgressBar donutProgress;
    /**
     * Last switch status string received in getWitchState; "1" is the value that checks the box.
     */
    String status;
    PromptDialog promptDialog;
    boolean reverting;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minesmalluelectricquantityremind);
        setTitileColor(0);
        sn = getIntent().getStringExtra("sn");
        initView();
        initDate();
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color,this);
    }

    private void initView() {
        backIv = ((ImageView) findViewById(R.id.back_iv));
        onoffCb = ((CheckBox) findViewById(R.id.onoff_cb));
        promptLl = ((LinearLayout) findViewById(R.id.prompt_ll));
        promptLl.setVisibility(View.GONE);
        electricQuantityTv = ((TextView) findViewById(R.id.electric_quantity_tv));
        donutProgress = ((CircleProgressBar) findViewById(R.id.donut_progress));

        // Maps the checkbox to the string sent to the server: checked sends "1" and unchecked
        // sends "2". The prompt panel, hidden in initView, follows the same state.
        onoffCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    setLowBatteryAlarmOpen("1");
                    promptLl.setVisibility(View.VISIBLE);
                }else {
                    setLowBatteryAlarmOpen("2");
                    promptLl.setVisibility(View.GONE);
                }
            }
        });
        backIv.setOnClickListener(this);
        // Dialog with a single button whose click only dismisses it.
        promptDialog = new PromptDialog(this);
        promptDialog.showOnlyButton(true);
        promptDialog.setOnRemindDialogClickListener(new PromptDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isconfirm) {
                promptDialog.dismiss();
            }
        });

    }

    private void initDate() {
       // Both requests start at once and neither waits for the other, so their callbacks can
       // arrive in either order.
       getWitchState();
        getQualerixStatus();
    }

    /**
     * Entry point for other screens; the sn passed here becomes the intent extra read in onCreate.
     */
    public static void launchActivity(Activity from, String sn){
        Intent intent = new Intent(from, MineSmallUElectricQuantityRemindActivity.class);
        intent.putExtra("sn", sn);
        AppLog.e(" sn  " + sn);
        from.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
          switch (v.getId()){
              case R.id.back_iv:{
                  finish();
              }
          }
    }
    /**
     * Sends the switch status with the shared token and sn. A reply code other than "0" shows the
     * server's message. A failed call is logged and the checkbox is set back to its previous state
     * without sending it again.
     */
    private void setLowBatteryAlarmOpen(String status) {
        if (reverting) return;
        final boolean previous = !"1".equals(status);
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class).getUpdateWitchState(UsiApplication.getUisapplication().getSharedToken(),sn,status)
                .subscribeOn(Schedulers.io())
                .compose(this.<SetLowBatteryAlarmOpenBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SetLowBatteryAlarmOpenBean>() {
                    @Override
                    public void onSuccess(SetLowBatteryAlarmOpenBean bean) {
                          if (!"0".equals(bean.getResult().getCode())){
                              ToastUtils.showToast(" "+bean.getResult().getMsg());
                          }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e("  "+e.toString());
                        reverting = true;
                        onoffCb.setChecked(previous);
                        reverting = false;
                    }
                });
    }

    /**
     * Loads the current alarm state. The checkbox changes only on code "0" with non-null datas and
     * status; otherwise a non-"0" code shows the server message and a network failure is ignored.
     */
    private void getWitchState() {
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class).getWitchState(UsiApplication.getUisapplication().getSharedToken(),sn)
                .subscribeOn(Schedulers.io())
                .compose(this.<SetLowBatteryAlarmCloseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SetLowBatteryAlarmCloseBean>() {
                    @Override
                    public void onSuccess(SetLowBatteryAlarmCloseBean bean) {
                        if ("0".equals(bean.getResult().getCode())){
                             if (bean.getDatas() != null){
                                 if (bean.getDatas().getStatus() != null){
                                     status = bean.getDatas().getStatus();
                                     AppLog.e(" status  "+status);
                                     if ("1".equals(status)){
                                         // setChecked runs the listener from initView when the
                                         // state changes, so loading a status that differs from
                                         // the layout default also sends it back through
                                         // setLowBatteryAlarmOpen and updates the prompt panel.
                                         onoffCb.setChecked(true);
                                     }else {
                                         onoffCb.setChecked(false);
                                     }
                                 }
                             }
                        }else {
                            ToastUtils.showToast(" "+bean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
    /**
     * 获取电量
     */
    private void getQualerixStatus() {
        AppLog.e("  SN " + sn);
        // Unlike the other requests, this one sends only sn and no shared token.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class).getQualerixStatus(sn)
                .subscribeOn(Schedulers.io())
                .compose(this.<QualerixStatusBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<QualerixStatusBean>() {
                    @Override
                    public void onSuccess(QualerixStatusBean bean) {
                        AppLog.e("  333 " + bean.getResult().getCode());
                        if ("0".equals(bean.getResult().getCode())){
                            if (bean.getDatas() != null){
                                simulateProgress(bean.getDatas().getPower());
                            }
                        }else if ("100006".equals(bean.getResult().getCode())){
                            ToastUtils.showToast("您的设备处于离线状态，请连接WiFi后再进行设备操作!");
                        }else {
                            ToastUtils.showToast(" "+bean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e("  777 " + e.toString());
                    }
                });

    }
    /**
     * Animates the ring from 0 to power over 3000 ms; for power 40 the ring passes through the
     * values 0 to 40 over three seconds. The label is written with the final value on every frame,
     * so it reads "40%" from the first update.
     */
    private void simulateProgress(final int power) {
        ValueAnimator animator = ValueAnimator.ofInt(0, power);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                // Uses power, not the animated progress, so the text does not count up with the
                // ring.
                electricQuantityTv.setText(power+"%");
                donutProgress.setProgress(progress);
            }
        });
        animator.setDuration(3000);
        animator.start();
    }
}
