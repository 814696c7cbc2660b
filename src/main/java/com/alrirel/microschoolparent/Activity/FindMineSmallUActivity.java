/*
 * Lets the parent ask the server to locate the device whose serial number arrives in the sn extra.
 * launchActivity puts sn into the intent and onCreate reads it back. Tapping the find button sends
 * the token and sn through the MineSmallUService API with RxJava: the call runs on an IO thread
 * and its result is delivered on the main thread, where the reply's result code decides which
 * toast appears. A second request, for changing the Wi-Fi name with the chosen student's id, is
 * built the same way.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.SearchDeviceBean;
import com.alrirel.microschoolparent.Bean.UpdateWifiNameBean;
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
 * 远程找我的小μ
 */

public class FindMineSmallUActivity extends BaseActivity implements View.OnClickListener {
    ImageView backIv;
    ImageView onlineIv;
    TextView finDeviceTv;
    /**
     * Device serial number from the launching intent; null if the activity was started without the
     * sn extra.
     */
    String sn;
    /**
     * Single-button prompt whose button only dismisses it.
     */
    PromptDialog promptDialog;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findminesmallu);
                setTitileColor(0);
        initView();
        // sn is read after initView, but it is used only when the find button is tapped, so this
        // order has no effect.
        sn = getIntent().getStringExtra("sn");
    }

    @Override
    public void setTitileColor(int Type) {
        UsiApplication.getUisapplication().setTitileColor(Type, this);
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.back_iv);
        onlineIv = (ImageView) findViewById(R.id.online_iv);
        finDeviceTv = (TextView) findViewById(R.id.find_device_tv);

        backIv.setOnClickListener(this);
        finDeviceTv.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        promptDialog.showOnlyButton(true);
        promptDialog.setOnRemindDialogClickListener(new PromptDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isConfirm) {

                promptDialog.dismiss();
            }
        });
    }

    /**
     * Puts sn under the same key that onCreate reads, so callers need only pass the serial number.
     */
    public static void launchActivity(Activity activity, String sn) {
        Intent intent = new Intent(activity, FindMineSmallUActivity.class);
        intent.putExtra("sn", sn);
        activity.startActivity(intent);
    }

    private void getSearchDevice() {
        AppLog.e("SN  " + sn);
        // Runs the network call on the IO scheduler and ties the stream to the activity lifecycle
        // through bindToLifecycle. It observes on the main thread so the callbacks can show
        // toasts.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getSearchDevice(UsiApplication.getUisapplication().getSharedToken(), sn)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SearchDeviceBean>() {
                    @Override
                    public void onSuccess(SearchDeviceBean bean) {
                        // Code "0" means the server accepted the search; otherwise the server's
                        // message is shown with a leading space.
                        if ("0".equals(bean.getResult().getCode())) {
                            ToastUtils.showToast("远程找小μ设备成功！！！");
                        } else {
                            ToastUtils.showToast(" " + bean.getResult().getMsg());
                        }
                    }

                    // Failures show nothing to the user.
                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    private void getUpdateWifiName(final String wifiName) {
        // Same pipeline as the search request, but it sends the currently chosen student's id
        // together with the new Wi-Fi name.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getUpdateWifiName(UsiApplication.getUisapplication().getSharedToken(), UsiApplication.getUisapplication().getChoseStudentId(), wifiName)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<UpdateWifiNameBean>() {
                    @Override
                    public void onSuccess(UpdateWifiNameBean bean) {
                        // Success is silent; a non-zero reply toasts the result code itself rather
                        // than a message.
                        if (!"0".equals(bean.getResult().getCode())) {
                            ToastUtils.showToast(bean.getResult().getCode());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.find_device_tv:
                // Each tap sends a new search request; repeated taps each trigger their own call.
                getSearchDevice();

                break;
        }
    }
}
