/*
 * Shows a screen that sends a remote restart command to one device, identified by the serial
 * string passed in the launching Intent. launchActivity stores the serial under the extra "sn",
 * and onCreate reads it back. Tapping the restart view calls getRestart. The request runs on an IO
 * thread, its result is delivered on the main thread, and the stream is tied to the activity
 * lifecycle through bindToLifecycle. A result code of "0" produces a success toast, any other code
 * shows the server message, and transport failures are only logged.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.RestartBean;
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

public class RestartMineSmallUActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;
    ImageView onlineIv;
    TextView restartContentTv;
    TextView restartDeviceTv;
    /**
     * Device serial from the "sn" extra; it is null if the activity was started without that
     * extra.
     */
    String sn;
    /**
     * Single-button dialog whose only click action is to dismiss itself; nothing in this class
     * shows it.
     */
    PromptDialog promptDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restart_minesmallu);

        setTitileColor(0);

        initView();

        // The serial is read after initView, which is fine because only the click path through
        // getRestart uses it.
        sn = getIntent().getStringExtra("sn");
    }

    @Override
    public void setTitileColor(int colortype) {
        //设置沉浸色
        UsiApplication.getUisapplication().setTitileColor(colortype, this);
    }

    private void initView() {

        backIv = findViewById(R.id.back_iv);
        onlineIv = findViewById(R.id.online_iv);
        restartContentTv = findViewById(R.id.restart_content_tv);
        restartDeviceTv = findViewById(R.id.restart_device_tv);

        backIv.setOnClickListener(this);
        restartDeviceTv.setOnClickListener(this);

        promptDialog=new PromptDialog(this);
        promptDialog.showOnlyButton(true);
        promptDialog.setOnRemindDialogClickListener(new PromptDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isDialogClickflag) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Entry point for other screens; the "sn" key written here must match the key onCreate reads.
     */
    public static void launchActivity(Activity activity,String sn) {
        Intent intent = new Intent(activity, RestartMineSmallUActivity.class);
        intent.putExtra("sn",sn);
        activity.startActivity(intent);
    }

    // 遥控小微设备，远程重启设备
    private void getRestart() {

        // Sends the shared token and the serial; observeOn(mainThread) is what lets the callbacks
        // below show toasts on the UI thread.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class).getRestart(UsiApplication.getUisapplication().getSharedToken()
                ,sn).subscribeOn(Schedulers.io())
                .compose(this.<RestartBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<RestartBean>() {
            @Override
            public void onSuccess(RestartBean restartBeanReult) {

                // The constant-first comparison keeps a null code from throwing and routes it to
                // the else branch.
                if ("0".equals(restartBeanReult.getResult().getCode())) {

                    ToastUtils.showToast("远程重启小μ设备成功！！！");

                } else {

                    // For any non-zero code, the server's message is shown, prefixed with a space.
                    ToastUtils.showToast(" "+restartBeanReult.getResult().getMsg());

                }
            }
            @Override
            public void onFailure(Throwable e) {
                // Network or parse failures reach only the log, so the user gets no feedback.
                AppLog.e("  "+e.toString());
            }
        });

    }

    // 更新 WiFi 名称
    private void getUpdateWifiName (String microId) {

        // Sends the token, the currently chosen student id and microId; only a non-zero result is
        // visible, as a toast of the raw code, while success and failure are silent.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class).getUpdateWifiName(UsiApplication.getUisapplication().getSharedToken()
                ,UsiApplication.getUisapplication().getChoseStudentId(),microId)
                .subscribeOn(Schedulers.io())
                .compose(this.<UpdateWifiNameBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<UpdateWifiNameBean>() {
            @Override
            public void onSuccess(UpdateWifiNameBean updateWifiNameBean) {
                if ("0".equals(updateWifiNameBean.getResult().getCode())){

                }else{

                    ToastUtils.showToast(updateWifiNameBean.getResult().getCode());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    @Override
    public void onClick(View view) {

        // Only the back icon and the restart view are registered with this listener in initView.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.restart_device_tv:

                getRestart();

                break;

            default:
                break;
        }
    }
}
