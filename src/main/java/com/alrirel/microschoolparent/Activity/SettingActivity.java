/*
 * Settings screen that offers going back, changing the bound phone number, opening the unbind
 * screen, and logging out. The change-number and logout dialogs are built once in onCreate and
 * shown on demand. The change-number dialog first requests a six-digit code for a new number,
 * which starts a 60-second countdown on the request button. It then submits the number and code
 * together. Each network call runs on the io scheduler, is bound to the activity lifecycle, and
 * delivers its result on the main thread. Each call shows mProgressDialog and dismisses it in both
 * success and failure.
 */
package com.alrirel.microschoolparent.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.FileCacheUtils;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.SureDialog;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
    /**
     * Shows the currently stored number inside the change-number dialog. It is refreshed each time
     * the dialog opens.
     */
    private TextView mHistoricalPhoneNumberTv;
    /**
     * The running countdown subscription. It is null or disposed when no countdown is active, and
     * both startCountDown and stopCountDown check it before disposing.
     */
    private Disposable mCountDownD;
    private TextView mGetAuthCodeTv;
    /**
     * Length of the code-resend countdown in seconds. It is also the tick count at which the
     * countdown stops.
     */
    private static final int COUNT_DOWN_TIME = 60;
    private EditText mNewPhoneNoEt;
    private EditText mAuthCodeEt;
    private MProgressDialog mProgressDialog;
    private SureDialog mSureDialog;
    private ImageView mGoBackIv;
    private LinearLayout mChangePhoneNumLl;
    private LinearLayout mUnbindingLl;
    private LinearLayout mLogOutLl;
    private AlertDialog mChangeNumberDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtils.setStatusLucency(this,true);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the dialogs as the activity is destroyed keeps their windows from outliving
        // it.
        if(mSureDialog!=null){
            mSureDialog.cancel();
        }
        if(mChangeNumberDialog!=null){
            mChangeNumberDialog.cancel();
        }
        if(mProgressDialog!=null){
            mProgressDialog.cancel();
        }
    }

    /**
     * Static entry point that starts this screen from any activity.
     */
    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    private void initView() {
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        ((TextView) findViewById(R.id.title_name_tv)).setText("设置");
        // One progress dialog is shared by the logout, code request and number change calls.
        mProgressDialog = MProgressDialog.show(this,"","",true);
        mChangePhoneNumLl = (LinearLayout) findViewById(R.id.change_phone_number_ll);
        mUnbindingLl = (LinearLayout) findViewById(R.id.unbinding_ll);
        mLogOutLl = (LinearLayout) findViewById(R.id.log_out_ll);
        createLogOutDialog();
        createChangeNumberDialog();
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mChangePhoneNumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored number is written to the text view each time the dialog opens, so it
                // reflects a number changed earlier in this session.
                if(mChangeNumberDialog!=null){
                    mChangeNumberDialog.show();
                    mHistoricalPhoneNumberTv.setText(UsiApplication.getUisapplication().getSharedMobileNum());
                }
            }
        });
        mUnbindingLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnboundActivity.launchActivity(SettingActivity.this);
            }
        });

        mLogOutLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSureDialog!=null){
                    mSureDialog.show();
                }
            }
        });
    }

    private void createLogOutDialog() {
        mSureDialog = new SureDialog(this);
        mSureDialog.showAllButton();
        mSureDialog.setMessage("退出后，将不能查看相关数据,确定要退出吗!");
        mSureDialog.setOnRemindDialogClickListener(new SureDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isConfirm) {
                if(isConfirm){
                    logOutNetwork();
                }
            }
        });
    }

    private void createChangeNumberDialog() {
        // The dialog's views are looked up from this inflated layout, not from the activity, so
        // these fields only work after createChangeNumberDialog has run.
        View viewContent = LayoutInflater.from(this).inflate(R.layout.layout_change_phone_number,null,false);
        mChangeNumberDialog = new AlertDialog.Builder(this).setView(viewContent).create();
        // Touching outside does not close the dialog. It closes only through the left button or
        // after a successful change.
        mChangeNumberDialog.setCanceledOnTouchOutside(false);
        mHistoricalPhoneNumberTv = (TextView) viewContent.findViewById(R.id.historical_phone_number_tv);
        mNewPhoneNoEt = (EditText) viewContent.findViewById(R.id.new_phone_no_et);
        mAuthCodeEt = (EditText) viewContent.findViewById(R.id.auth_code_et);
        mGetAuthCodeTv = (TextView) viewContent.findViewById(R.id.get_auth_code_tv);
        mGetAuthCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTheSame also returns true for a blank trimmed value. Codes are therefore only
                // requested for a non-empty number that differs from the stored one.
                if (TextUtils.isEmpty(mNewPhoneNoEt.getText())
                        || isTheSame(mNewPhoneNoEt.getText().toString().trim())) {
                    ToastUtils.showToast("请输入新手机号");
                    return;
                }
                getCaptcha();
            }
        });
        viewContent.findViewById(R.id.left_btn_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mChangeNumberDialog!=null){
                    mChangeNumberDialog.dismiss();
                }
            }
        });
        viewContent.findViewById(R.id.right_btn_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(mNewPhoneNoEt.getText())){
                    ToastUtils.showToast("请输入新手机号");
                    return;
                }
                // The submit path checks only lengths: 11 characters for the number and 6 for the
                // code. Unlike the code request, it does not compare against the stored number.
                if(mNewPhoneNoEt.getText().toString().trim().length()!=11){
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                if(TextUtils.isEmpty(mAuthCodeEt.getText())){
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if(mAuthCodeEt.getText().toString().trim().length()!=6){
                    ToastUtils.showToast("请输入正确的验证码");
                    return;
                }
                changePhoneNUmber();
            }
        });
    }

    /**
     * Returns true for an empty input, as well as for an exact match with the stored mobile
     * number.
     */
    private boolean isTheSame(String newPhoneNumber){
        if(TextUtils.isEmpty(newPhoneNumber)){
            return true;
        }
        String oldPhoneNumber = UsiApplication.getUisapplication().getSharedMobileNum();
        return newPhoneNumber.equals(oldPhoneNumber);
    }

    @Override
    public void setTitileColor(int i) {

    }

    private void startCountDown(){
        // Any earlier countdown is disposed first, so two timers never update the button at once.
        if(mCountDownD != null && !mCountDownD.isDisposed()){
            mCountDownD.dispose();
            mCountDownD = null;
        }
        // The button stays unclickable for the whole countdown. Only stopCountDown makes it
        // clickable again.
        mGetAuthCodeTv.setClickable(false);
        // interval(0, 1, SECONDS) emits 0 immediately and then 1, 2, … once per second.
        // bindToLifecycle stops the timer when the activity ends.
        mCountDownD = Observable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .compose(this.<Long>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void accept(Long count) throws Exception {
                        // Remaining seconds are 60 minus the tick. Tick 0 shows "60S", tick 59
                        // shows "1S", and tick 60 shows "0S" before the stop below runs.
                        if(count<=COUNT_DOWN_TIME){
                            mGetAuthCodeTv.setText((COUNT_DOWN_TIME-count)+"S");
                        }
                        // At tick 60 the subscription is disposed and the button text and
                        // clickability are restored, so the countdown ends after 61 updates.
                        if(count==COUNT_DOWN_TIME){
                            stopCountDown();
                        }
                    }
                });
    }

    /**
     * Safe to call when no countdown is running. It always restores the button text and makes it
     * clickable again.
     */
    private void stopCountDown(){
        if(mCountDownD != null && !mCountDownD.isDisposed()){
            mCountDownD.dispose();
            mCountDownD = null;
        }
        mGetAuthCodeTv.setText("获取验证码");
        mGetAuthCodeTv.setClickable(true);
    }

    /**
     * The token is read when the request is built, before cleanApp wipes local data on success.
     */
    private void logOutNetwork(){
        if(mProgressDialog!=null){
            mProgressDialog.show();
        }
        ApiManager.getInstance().getApiSimpleService(ApiService.class)
                .logOut(UsiApplication.getUisapplication().getSharedToken())
                .subscribeOn(Schedulers.io())
                .compose(this.<ParcelResultBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean parcelResultBean) {
                        if(mProgressDialog!=null){
                            mProgressDialog.dismiss();
                        }
                        // Local data is wiped only when the result code equals the zero_code
                        // string resource. Any other code just closes the progress dialog, with no
                        // message.
                        if(parcelResultBean!=null && parcelResultBean.getResult()!=null && getString(R.string.zero_code).equals(parcelResultBean.getResult().getCode())){
                            finish();
                            // Clears caches, preferences and databases and opens the login screen.
                            // Afterwards the "logout" event is posted so subscribers to that tag
                            // can react.
                            cleanApp(SettingActivity.this);
                            EventBus.getDefault().post("","logout");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if(mProgressDialog!=null){
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showLongToast(t.getMessage());
                    }
                });
    }

    /**
     * Removes internal and external caches, SharedPreferences and databases through
     * FileCacheUtils. It also clears the application's own stored preferences, then starts
     * LoginActivity and finishes this screen.
     */
    private void cleanApp(Context context){
        FileCacheUtils.cleanInternalCache(context);// 清理内部缓存
        FileCacheUtils.cleanSharedPreference(context);// 清除SharePreference数据
        FileCacheUtils.cleanExternalCache(context);// 清理外部缓存
        FileCacheUtils.cleanExternalCache(context);
        FileCacheUtils.cleanDatabases(context);// 清除数据库
        UsiApplication.getUisapplication().cleanShareSharedPreferences();
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    /**
     * Requests a verification code for the trimmed new number. A success code starts the resend
     * countdown, and any other code shows the server message.
     */
    private void getCaptcha(){
        if(mProgressDialog!=null){
            mProgressDialog.show();
        }
        ApiManager.getInstance().getApiSimpleService(ApiService.class)
                .getCodeCaptcha(mNewPhoneNoEt.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .compose(this.<ParcelResultBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean parcelResultBean) {
                        if(mProgressDialog!=null){
                            mProgressDialog.dismiss();
                        }
                        // A null result object ends the handler silently, with no toast and no
                        // countdown.
                        if(parcelResultBean.getResult() != null){
                            if(getString(R.string.zero_code).equals(parcelResultBean.getResult().getCode())){
                                //获取验证码成功
                                startCountDown();
                            }else {
                                ToastUtils.showToast(parcelResultBean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if(mProgressDialog!=null){
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast("获取验证码失败");
                    }
                });
    }

    /**
     * Sends the trimmed new number and code as the "mobile" and "captcha" parameters.
     */
    private void changePhoneNUmber(){
        if(mProgressDialog!=null){
            mProgressDialog.show();
        }
        HashMap<String,String > params = new HashMap<>();
        params.put("mobile",mNewPhoneNoEt.getText().toString().trim());
        params.put("captcha",mAuthCodeEt.getText().toString().trim());
        ApiManager.getInstance().getApiSimpleService(ApiService.class)
                .changePhoneNumber(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<ParcelResultBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean parcelResultBean) {
                        if(mProgressDialog!=null){
                            mProgressDialog.dismiss();
                        }
                        if(parcelResultBean.getResult() != null){
                            // On the zero code, the countdown is stopped and the new number is
                            // stored locally before the dialog closes. The next opening of the
                            // dialog will therefore show that number as the current one.
                            if(getString(R.string.zero_code).equals(parcelResultBean.getResult().getCode())){
                                //修改新成功
                                stopCountDown();
                                UsiApplication.getUisapplication().setMobileNum(mNewPhoneNoEt.getText().toString().trim());
                                ToastUtils.showToast("修改成功");
                                if(mChangeNumberDialog!=null){
                                    mChangeNumberDialog.dismiss();
                                }
                            }else {
                                ToastUtils.showToast(parcelResultBean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if(mProgressDialog!=null){
                            mProgressDialog.dismiss();
                        }
                        // Network or parse failures show the exception's own message rather than a
                        // fixed text.
                        ToastUtils.showToast(t.getMessage());
                    }
                });
    }

}
