/*
 * Binds a device serial number to the chosen student and school, using the token, student id and
 * school id held in the application object. The input dialog's confirm callback passes the typed
 * serial straight to getBinding. getDeviceList instead binds the first device the SDK reports, and
 * showConnectNetworkDialog calls it after a ten-second wait. The achieve option opens
 * BTStartActivity, and a "Binding" EventBus event closes this screen.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;
import com.alrirel.microschoolparent.Bean.MineSmallUBindingBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.AchieveSNDialog;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.InputSNDialog;
import com.alrirel.microschoolparent.api.MineSmallUService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 绑定小μ
 */
public class MineSmallUBindingActivity extends BaseActivity implements View.OnClickListener, AchieveSNDialog.OnRemindDialogClickListener, InputSNDialog.OnRemindDialogClickListener {
    ImageView backIv;
    TextView achieveSnTv, inputSnTv;
    LinearLayout achieveSnLay, inputSnLay;
    String sn;

    /**
     * Read from the "tapy" extra that launchActivity sets, with -1 when the extra is absent.
     * Nothing else in this class reads it.
     */
    int tapy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minesmallu_binding);
        setTitileColor(0);
        tapy=getIntent().getIntExtra("tapy",-1);
        initView();
        EventBus.getDefault().register(this);
        // Logs the chosen student id and the school id that getBinding will send.
        AppLog.e("  "+UsiApplication.getUisapplication().getChoseStudentId()+"    "+UsiApplication.getUisapplication().getShareSchoolId());
    }

    @Override
    public void setTitileColor(int number) {
        UsiApplication.getUisapplication().setTitileColor(number, this);
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.back_iv);
        achieveSnTv = (TextView) findViewById(R.id.achieve_sn_tv);
        inputSnTv = (TextView) findViewById(R.id.input_sn_tv);
        achieveSnLay = (LinearLayout) findViewById(R.id.achieve_sn_lay);
        inputSnLay = (LinearLayout) findViewById(R.id.input_sn_lay);
        backIv.setOnClickListener(this);
        achieveSnLay.setOnClickListener(this);
        inputSnLay.setOnClickListener(this);
        // The achieve dialog is set to show only one button, and the input dialog shows all of
        // them. Both report back to this activity through the two remindDialogClick overloads.
        achieveSNDialog = new AchieveSNDialog(this);
        achieveSNDialog.showOnlyButton(true);
        inputSNDialog = new InputSNDialog(this);
        inputSNDialog.showAllButton();
        achieveSNDialog.setOnRemindDialogClickListener(this);
        inputSNDialog.setOnRemindDialogClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void launchActivity(Activity activity, int i) {
        Intent intent = new Intent(activity, MineSmallUBindingActivity.class);
        intent.putExtra("tapy", i);
        activity.startActivity(intent);
    }

    /**
     * EventBus calls this for String events posted with the tag "Binding", but only while the
     * activity is registered, that is between onCreate and onDestroy.
     */
    @Subscriber(tag = "Binding")
    private void updateUserWithTag(String s) {
        finish();
    }

    private void getBinding(String sn1) {
        // The request runs on the io scheduler, is tied to this activity's lifecycle through
        // bindToLifecycle, and delivers its result on the main thread.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class).getBinding(UsiApplication.getUisapplication().getSharedToken(),
                sn1, UsiApplication.getUisapplication().getChoseStudentId(), UsiApplication.getUisapplication().getShareSchoolId())
                .subscribeOn(Schedulers.io())
                .compose(MineSmallUBindingActivity.this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<MineSmallUBindingBean>() {


                    @Override
                    public void onSuccess(MineSmallUBindingBean responseMessageBean) {
                        // Result code "0" shows a success toast and closes the screen. Any other
                        // code shows the server message with a leading space, and a transport
                        // failure gets its own toast.
                        if ("0".equals(responseMessageBean.getResult().getCode())) {
                            ToastUtils.showToast("绑定小μ设备成功！！！");
                            MineSmallUBindingActivity.this.finish();
                        } else {
                            ToastUtils.showToast(" " + responseMessageBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showToast("绑定小μ设备失败！");
                    }
                });
    }

    private void getDeviceList() {
        QualerixMobileSDK.device.getDeviceList(new SDKGetDeviceListCallback() {
            @Override
            public void onGetDeviceListSucceed(List<SDKDevice> list) {
                // Only the first device in the list is bound. An empty list ends the attempt with
                // no message.
                if (list.size() > 0) {
                    sn = list.get(0).getBasic_info().getSn();
                    getBinding(sn);
                }
            }

            @Override
            public void onGetDeviceListFailed(String s, String s1) {
                ToastUtils.showToast("获取设备失败！");
            }
        });
    }

    private void showConnectNetworkDialog() {
        final Dialog progressDialog = new Dialog(this);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(this, R.layout.wifi_connect_progress_dialog_layout, null);
        progressDialog.setContentView(view);
        // The dialog cannot be dismissed by the user. Ten seconds later the timer cancels it on
        // the main thread and asks the SDK for the device list.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        progressDialog.cancel();
                        getDeviceList();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.achieve_sn_lay:
                // Opens BTStartActivity with two true flags and keeps this screen open; the
                // "Binding" event can close it later.
                BTStartActivity.launchActivity(this,true,true);
                break;
            case R.id.input_sn_lay:
                inputSNDialog.show();
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void remindDialogClick(boolean confirm, String msg) {
        // Only a confirm starts a binding, using the dialog's text as the serial. A cancel does
        // nothing.
        if (confirm) {
            getBinding(msg);
        }
    }

    AchieveSNDialog achieveSNDialog;
    InputSNDialog inputSNDialog;

    /**
     * Required by the single-argument listener interface. Any click reported through it is
     * ignored.
     */
    @Override
    public void remindDialogClick(boolean confirm) {

    }
}
