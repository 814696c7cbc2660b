/*
 * Lets the user factory-reset the device whose id arrives in the "sn" extra. launchActivity is the
 * entry point and stores the given IMEI under that key. Tapping the reset text sends one reset
 * request per tap through RxJava: it runs on an io thread, its result is delivered on the main
 * thread, and it is tied to the activity lifecycle. The result is shown as a toast, or the login
 * screen opens when the code is "0002".
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ResetBean;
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

public class FactoryResetSmallUActivity extends BaseActivity implements View.OnClickListener {

    String sn;
     ImageView backIv;
     ImageView onlineIv;
     TextView factoryResetDeviceTv;
     PromptDialog promptDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_reset_smallu);
        setTitileColor(0);
        // Read once at creation. It is null if the screen was started without the extra.
        sn=getIntent().getStringExtra("sn");
        initView();
    }

    @Override
    public void setTitileColor(int titileColor) {
        UsiApplication.getUisapplication().setTitileColor(titileColor,FactoryResetSmallUActivity.this);
    }
    private void initView(){

        backIv = (ImageView) findViewById(R.id.back_iv);
        onlineIv = (ImageView) findViewById(R.id.online_iv);
        factoryResetDeviceTv = (TextView) findViewById(R.id.factory_reset_device_tv);

        backIv.setOnClickListener(this);
        factoryResetDeviceTv.setOnClickListener(this);
        //创建对话框
         promptDialog=new PromptDialog(this);
         //只显示确定按钮
         promptDialog.showOnlyButton(true);
         // Any click on the prompt dialog simply dismisses it.
         promptDialog.setOnRemindDialogClickListener(new PromptDialog.OnRemindDialogClickListener() {
             @Override
             public void remindDialogClick(boolean isConfirm) {
                 //关闭对话框
                 promptDialog.dismiss();
             }
         });

    }

    /**
     * Stores the IMEI under "sn", the key that onCreate reads back.
     */
    public static void launchActivity(Activity activity, String imei){

        Intent intent = new Intent(activity,FactoryResetSmallUActivity.class);
        intent.putExtra("sn",imei);
        activity.startActivity(intent);

    }


    private void getReset() {
        // The request is made on an io thread, its result is moved to the main thread so toasts
        // and startActivity run on the UI thread, and the subscription is bound to this activity's
        // lifecycle.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class).getReset(UsiApplication.getUisapplication().getSharedToken(),
                sn)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ResetBean>() {
                    @Override
                    public void onSuccess(ResetBean bean) {
                        // "0" shows a success toast, "0002" opens login, and any other code shows
                        // the server message with a leading space.
                        if ("0".equals(bean.getResult().getCode())) {
                            ToastUtils.showToast("小μ设备恢复出厂设置成功！！！");
                        } else if ("0002".equals(bean.getResult().getCode())) {
                            Intent intent = new Intent(FactoryResetSmallUActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(" " + bean.getResult().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network or parse failures show the exception's toString as a toast.
                        ToastUtils.showToast(" " + e.toString());

                    }
                });

    }

    // 更新设备WIFI名字
    private void getUpdateWifiName(String nickName) {
        // Sends the new name together with the chosen student id from the application, not with
        // sn.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class).getUpdateWifiName(UsiApplication.getUisapplication().getSharedToken(),
                UsiApplication.getUisapplication().getChoseStudentId(), nickName)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<UpdateWifiNameBean>() {
                    @Override
                    public void onSuccess(UpdateWifiNameBean bean) {
                        // For a non-zero code, the toast shows the code itself rather than the
                        // message.
                        if (!"0".equals(bean.getResult().getCode())) {
                            ToastUtils.showToast(bean.getResult().getCode());
                        }

                    }

                    // Failures of this request are ignored, and nothing is shown to the user.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.factory_reset_device_tv:
                // Each tap sends a new reset request at once, with no confirmation step.
                getReset();
               break;
        }
    }
}
