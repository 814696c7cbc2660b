/*
 * Lets the user send a remote shutdown command to one device identified by a serial number.
 * launchActivity packs the serial into the "sn" extra, and onCreate reads it back before the views
 * are wired. Tapping the shutdown text calls getShutDown, which sends the stored session token
 * together with that serial. The request runs on an IO thread and its result is handled on the
 * main thread, where every outcome ends as a toast; the back arrow simply finishes the screen.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ShutdownBean;
import com.alrirel.microschoolparent.Bean.UpdateWifiNameBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.PromptDialog;
import com.alrirel.microschoolparent.api.MineSmallUService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 远程关闭小μ
 */

public class ShutDownSmallUActivity extends BaseActivity implements View.OnClickListener {


    ImageView backIv;
    ImageView onlineIv;
    TextView shutDownDeviceTv;
    /**
     * Serial of the target device, taken from the "sn" extra in onCreate and passed unchanged to
     * the shutdown call; it stays null if the screen is started with an intent that lacks that
     * extra.
     */
    String sn;
    PromptDialog promptDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shut_down_smallu);
        // Zero goes to the application-wide title color helper through the override below, which
        // passes this activity along with it.
        setTitileColor(0);
        // Read before initView wires any click listener, so getShutDown always sees the value from
        // the intent.
        sn = getIntent().getStringExtra("sn");
        initView();
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, ShutDownSmallUActivity.this);
    }

    private void initView() {

        backIv = findViewById(R.id.back_iv);
        onlineIv = findViewById(R.id.online_iv);
        shutDownDeviceTv = findViewById(R.id.shut_down_device_tv);
        backIv.setOnClickListener(this);
        shutDownDeviceTv.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        promptDialog.showOnlyButton(true);
        promptDialog.setOnRemindDialogClickListener(new PromptDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean status) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Static entry point; the extra key written here must match the one read in onCreate, or sn
     * arrives as null.
     */
    public static void launchActivity(Activity activity, String sn) {
        final Intent intent = new Intent(activity, ShutDownSmallUActivity.class);
        intent.putExtra("sn", sn);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.shut_down_device_tv:
                getShutDown();
                break;
        }
    }

    private void getShutDown() {
        // Builds the request from the shared token and sn, subscribes on Schedulers.io and
        // observes on the main thread, so the toasts below run on the UI thread; bindToLifecycle
        // ties the subscription to this activity.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getShutdown(UsiApplication.getUisapplication().getSharedToken(), sn)
                .subscribeOn(Schedulers.io())
                .compose(this.<ShutdownBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ShutdownBean>() {
                    @Override
                    public void onSuccess(ShutdownBean bean) {
                        // A result code of "0" means the shutdown was accepted; any other code
                        // shows the server's message, prefixed by a space.
                        if ("0".equals(bean.getResult().getCode())) {
                            ToastUtils.showToast("远程关机小μ设备成功！！！");
                        } else {
                            ToastUtils.showToast(" " + bean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network or parsing failures arrive here instead of onSuccess and show
                        // the throwable's text.
                        ToastUtils.showToast(" " + e.toString());
                    }
                });
    }

    private void getUpdateWifiName(String wifiname) {
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getUpdateWifiName(UsiApplication.getUisapplication().getSharedToken(), UsiApplication.getUisapplication().getChoseStudentId(), wifiname)
                .subscribeOn(Schedulers.io())
                .compose(this.<UpdateWifiNameBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<UpdateWifiNameBean>() {
                    @Override
                    public void onSuccess(UpdateWifiNameBean bean) {
                        if ("0".equals(bean.getResult().getCode())) {
                        } else {
                            ToastUtils.showToast(bean.getResult().getCode());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

}
