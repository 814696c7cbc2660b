/*
 * Lets the user type a watch IMEI and binds that watch to the current account in one chained
 * RxJava request. bindingDevice checks the input, asks Watch4GService for the device type, and
 * flatMaps into either a 4G binding call (type "1", with userId and studentId) or a 2G binding
 * call through ApiService (with userId and mobileNum). The chosen branch is stored in
 * isWatch4GDevice so the subscriber, on the main thread, knows whether to open
 * StudentSecurityActivity or BindingStudentPhoneNumActivity. The activity registers with EventBus
 * so that a "binding_watch4g_succeed" event, which it also posts itself after a 2G success,
 * finishes it.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alrirel.microschoolparent.Activity.StudentSecurityActivity;
import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.WatchDeviceTypeBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.ThreadMode;

/**
 * 功    能:输入手表IMEI码绑定手表
 */
public class InputIMEIBindingActivity extends BaseActivity {

    /**
     * Obtained in initView from MProgressDialog.show, shown again at the start of each bind,
     * dismissed on every ending path and finally in onDestroy.
     */
    private MProgressDialog mProgressDialog;
    //返回
    private ImageView mGoBackIm;
    //IMEI码输入框
    private EditText mInputImeiEt;
    //确认绑定
    private ImageView mAffirmBindingIv;
    //是否是手表4G
    private boolean isWatch4GDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_imei);
        StatusBarUtils.setStatusLucency(this, true);

        // Registration is paired with the unregister in onDestroy; without it finishActivity would
        // never receive the success event.
        EventBus.getDefault().register(this);

        initView();
        initEvent();
    }

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, InputIMEIBindingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first so no event is delivered while the activity is being torn
        // down.
        EventBus.getDefault().unregister(this);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mGoBackIm = (ImageView) findViewById(R.id.go_back_iv);
        mInputImeiEt = (EditText) findViewById(R.id.input_imei_et);
        mAffirmBindingIv = (ImageView) findViewById(R.id.affirm_binding_iv);
    }

    private void initEvent() {
        mGoBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mInputImeiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button tracks only whether the field has any text; the exact length rule is
                // applied on click in bindingDevice.
                mAffirmBindingIv.setEnabled(s.toString().length() > 0);
            }
        });

        mAffirmBindingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingDevice();
            }
        });

        // Set disabled explicitly because afterTextChanged has not fired yet for the initially
        // empty field.
        mAffirmBindingIv.setEnabled(false);
    }

    //绑定设备
    private void bindingDevice() {
        final String imei = mInputImeiEt.getText().toString();
        // The input must be exactly 16 characters, e.g. a 15-character entry shows imei_error and
        // sends no request.
        if (TextUtils.isEmpty(imei) || imei.length() != 16) {
            ToastUtils.showToast(getString(R.string.imei_error));
            return;
        }
        // Shown before the type lookup; each outcome below dismisses it.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        //查询设备的类型
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .getWatchDeviceType(imei)
                .flatMap(new Function<WatchDeviceTypeBean, Flowable<ParcelResultBean>>() {
                    @Override
                    public Flowable<ParcelResultBean> apply(final WatchDeviceTypeBean watchDeviceTypeBean) throws Exception {
                        // A null result skips both bindings and falls through to dismissing the
                        // dialog and returning the silent Flowable.
                        if (watchDeviceTypeBean.getResult() != null){
                            // The response code is compared with the zero_code string resource;
                            // any other code shows the server's msg instead of binding.
                            if (getString(R.string.zero_code).equals(watchDeviceTypeBean.getResult().getCode())){
                                // Only type "1" counts as 4G; any other type, and a null datas,
                                // takes the 2G branch.
                                if (watchDeviceTypeBean.getDatas() != null && "1".equals(watchDeviceTypeBean.getDatas().getType())){
                                //说明是4G手表
                                isWatch4GDevice = true;
                                HashMap<String, String> par = new HashMap<String, String>();
                                par.put("imei", imei);
                                par.put("userId", UsiApplication.getUisapplication().getSharedUseId());
                                par.put("studentId", UsiApplication.getUisapplication().getChoseStudentId());
                                // Returning this call's Flowable from flatMap makes its
                                // ParcelResultBean the item that reaches onSuccess.
                                return ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).bindingWatch4GDevice(par);
                                } else {
                                    //2G手表
                                    isWatch4GDevice = false;
                                    Map<String, String> par = new HashMap<String, String>();
                                    par.put("imei", imei);
                                    par.put("userId", UsiApplication.getUisapplication().getSharedUseId());
                                    par.put("mobileNum", UsiApplication.getUisapplication().getMobileNum());
                                    return ApiManager.getInstance().getApiSimpleService(ApiService.class).bindingWatch2GDevice(par);
                                }
                            } else {
                                //弹出提示信息
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(watchDeviceTypeBean.getResult().getMsg());
                                    }
                                });
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                            }
                        });
                        // subscribeActual does nothing, so this Flowable emits no item, no
                        // completion and no error; neither onSuccess nor onFailure runs, which is
                        // why the dialog is dismissed just above.
                        return new Flowable<ParcelResultBean>() {
                            @Override
                            protected void subscribeActual(Subscriber<? super ParcelResultBean> s) {
                            }
                        };
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean resultBean) {
                        // Dismissed first, before checking the result, so the dialog closes
                        // whatever the response says.
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (resultBean.getResult() != null){
                            if (getString(R.string.zero_code).equals(resultBean.getResult().getCode())) {
                                // The IMEI is saved to the application for both watch kinds before
                                // the branches split.
                                UsiApplication.getUisapplication().setImei(imei);
                                // On the 4G path this screen is not finished here; it only closes
                                // when the binding_watch4g_succeed event reaches finishActivity.
                                if (!isWatch4GDevice) {
                                    //2G手表成功
                                    ToastUtils.showToast("绑定成功！！！");
                                    Intent intent = new Intent(InputIMEIBindingActivity.this, StudentSecurityActivity.class);
                                    startActivity(intent);
                                    // Posts the tag this activity subscribes to, so finishActivity
                                    // closes this screen after StudentSecurityActivity is started.
                                    EventBus.getDefault().post("", "binding_watch4g_succeed");
                                } else {
                                    //4G手表成功
                                    BindingStudentPhoneNumActivity.launchActivity(InputIMEIBindingActivity.this, imei);
                                }
                            } else {
                                ToastUtils.showToast(resultBean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Network errors and exceptions thrown inside apply arrive here, and their
                        // message is shown as a toast.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    //绑定成功之后销毁此页面
    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN, tag = "binding_watch4g_succeed")
    private void finishActivity(String s) {
        // ThreadMode.MAIN makes EventBus deliver the event on the main thread, so finish is called
        // there.
        finish();
    }

    @Override
    public void setTitileColor(int color) {

    }

}
