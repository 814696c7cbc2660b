/*
 * Binds a watch to the current user by scanning the QR code on its back. A zxing CaptureFragment
 * does the camera work and its callback passes the decoded text to bindingDevice. For an
 * alphanumeric result, a device-type query is chained through flatMap into either the 4G binding
 * call (user and student id) or the 2G binding call (user id and mobile number). On success the
 * IMEI is stored in the application and the user moves to the next screen. A rejected or
 * unreadable code rebuilds the scanner fragment so scanning can start again, and an EventBus
 * message tagged binding_watch4g_succeed closes this screen.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * <P>说明：扫描手表背部的二维码进行扫描获取手表的IMEI号</P>
 */

public class ScannerBindingActivity extends BaseActivity {

    private CaptureFragment mCaptureFragment;
    private ImageView mBackIv;
    private ImageView mInputImeiIv;
    private ImageView mOpenFlashlightIv;
    /**
     * Torch state toggled by the flashlight button. It starts false, matching the camera's default
     * of torch off.
     */
    private boolean mOpenFlashlight;
    private MProgressDialog mProgressDialog;
    /**
     * Accepts only non-empty runs of ASCII letters and digits. For example, "35812345" passes,
     * while "358-123" is rejected as a bad code.
     */
    private static final String regex = "^[A-Za-z0-9]+$";
    /**
     * Written inside flatMap on the io thread before the bind request is returned, and read in
     * onSuccess on the main thread to choose the next screen.
     */
    private boolean isWatch4GDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        StatusBarUtils.setStatusLucency(this, false);
        // Needed for finishActivity to receive the tagged event. It is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    public static void launchActivity(Activity context) {
        context.startActivity(new Intent(context, ScannerBindingActivity.class));
    }

    /**
     * 停止之后取消进度条
     */
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity. A
        // still-visible dialog is closed before the window goes away.
        EventBus.getDefault().unregister(this);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * 创建并显示扫描照相机界面
     */
    private void initView() {
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mInputImeiIv = (ImageView) findViewById(R.id.input_imei_iv);
        mOpenFlashlightIv = (ImageView) findViewById(R.id.open_flashlight_iv);
        mCaptureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.scanner_camera);
        // The callback must be set before the fragment is committed, or decoded results would have
        // nowhere to go.
        mCaptureFragment.setAnalyzeCallback(analyzeCallback);

        // replace swaps out whatever is in the container, which is also how the rebuild paths
        // below install a fresh scanner.
        getSupportFragmentManager().beginTransaction().replace(R.id.scanner_view_fl, mCaptureFragment).commit();
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        // 点击返回按钮退出界面
        mBackIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        // 点击进入手动输入IMEI号界面，并关闭闪光灯
        mInputImeiIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputIMEIBindingActivity.launchActivity(ScannerBindingActivity.this);
                // The torch and its icon are switched off when leaving for manual entry, so the
                // camera light is not left on behind that screen.
                CodeUtils.isLightEnable(false);
                mOpenFlashlightIv.setImageResource(R.drawable.icon_light_selector);
                mOpenFlashlight = false;
            }
        });

        // 扫码界面默认是没有开启闪光灯的，点击后开启
        mOpenFlashlightIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!mOpenFlashlight) {
                    CodeUtils.isLightEnable(true);
                    mOpenFlashlightIv.setImageResource(R.drawable.icon_light_selected_selector);
                } else {
                    CodeUtils.isLightEnable(false);
                    mOpenFlashlightIv.setImageResource(R.drawable.icon_light_selector);
                }
                // The flag is flipped after acting on its old value. For example, false turns the
                // torch on and then becomes true.
                mOpenFlashlight = !mOpenFlashlight;
            }
        });
    }

    /***对解析成功的IMEI号进行处理***/
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        public void onAnalyzeSuccess(Bitmap mBitmap, final String result) {
            // The whole decoded text is treated as the IMEI.
            bindingDevice(result);
        }

        public void onAnalyzeFailed() {
            ToastUtils.showToast(getString(R.string.scan_fail));
            if (mCaptureFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(mCaptureFragment);
            }
            // A new fragment with the same layout and callback is installed through replace so
            // scanning resumes after a failed decode.
            mCaptureFragment = new CaptureFragment();
            CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.scanner_camera);
            mCaptureFragment.setAnalyzeCallback(analyzeCallback);

            getSupportFragmentManager().beginTransaction().replace(R.id.scanner_view_fl, mCaptureFragment).commit();
        }
    };

    /***解析成功后进行绑定设备***/
    private void bindingDevice(final String result) {
        // Only a non-empty alphanumeric result starts network calls. Anything else takes the
        // rebuild branch at the end.
        if (!TextUtils.isEmpty(result) && result.matches(regex)) {
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            // The first request asks the server for the device type of this IMEI, and its result
            // decides which binding request follows.
            ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getWatchDeviceType(result)
                    .flatMap(new Function<WatchDeviceTypeBean, Flowable<ParcelResultBean>>() {
                        @Override
                        public Flowable<ParcelResultBean> apply(WatchDeviceTypeBean watchDeviceTypeBean) throws Exception {
                            if (watchDeviceTypeBean.getResult() != null) {
                                // The result code is compared with the zero_code string resource.
                                // Any other code dismisses the dialog and shows the server
                                // message.
                                if (getString(R.string.zero_code).equals(watchDeviceTypeBean.getResult().getCode())) {
                                    // Type "1" takes the 4G path. Any other type, or missing data,
                                    // falls to the 2G path. For example, type "1" sends imei,
                                    // userId and studentId to bindingWatch4GDevice, while a null
                                    // data object sends imei, userId and mobileNum to
                                    // bindingWatch2GDevice.
                                    if (watchDeviceTypeBean.getDatas() != null && "1".equals(watchDeviceTypeBean.getDatas().getType())) {
                                        isWatch4GDevice = true;
                                        HashMap<String, String> bindingInfos = new HashMap<>();
                                        bindingInfos.put("imei", result);
                                        bindingInfos.put("userId", UsiApplication.getUisapplication().getSharedUseId());
                                        bindingInfos.put("studentId", UsiApplication.getUisapplication().getChoseStudentId());
                                        return ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).bindingWatch4GDevice(bindingInfos);
                                    } else {
                                        isWatch4GDevice = false;
                                        HashMap<String, String> bindingInfos = new HashMap<>();
                                        bindingInfos.put("imei", result);
                                        bindingInfos.put("userId", UsiApplication.getUisapplication().getSharedUseId());
                                        bindingInfos.put("mobileNum", UsiApplication.getUisapplication().getMobileNum());
                                        return ApiManager.getInstance().getApiSimpleService(ApiService.class).bindingWatch2GDevice(bindingInfos);
                                    }
                                } else {
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                    ToastUtils.showToast(watchDeviceTypeBean.getResult().getMsg());
                                }
                            }
                            // Reached only when the type result is missing or its code is not the
                            // success code. The dialog is dismissed and an empty stream that
                            // reinstalls the scanner is returned instead of a binding request.
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            return Flowable.<ParcelResultBean>empty().observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    restartScanner();
                                }
                            });
                        }
                    }).subscribeOn(Schedulers.io()).compose(this.<ParcelResultBean>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                        @Override
                        public void onSuccess(ParcelResultBean parcelResultBean) {
                            // The dialog is dismissed before any branch, so it never stays up
                            // after a bind response.
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            if (parcelResultBean.getResult() != null) {
                                if (getString(R.string.zero_code).equals(parcelResultBean.getResult().getCode())) {
                                    // The scanned IMEI is saved as the current device before
                                    // either navigation.
                                    UsiApplication.getUisapplication().setImei(result);
                                    // The 2G path finishes here and opens the student security
                                    // screen. The 4G path opens the phone-number step with the
                                    // IMEI and keeps this screen open until the tagged event
                                    // arrives.
                                    if (!isWatch4GDevice) {
                                        ToastUtils.showToast("绑定成功！！！");
                                        Intent intent = new Intent(ScannerBindingActivity.this, StudentSecurityActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        BindingStudentPhoneNumActivity.launchActivity(ScannerBindingActivity.this, result);
                                    }
                                } else {
                                    // The server refused the binding, so its message is shown and
                                    // a fresh scanner is installed for another try.
                                    ToastUtils.showToast(parcelResultBean.getResult().getMsg());
                                    if (mCaptureFragment != null) {
                                        getSupportFragmentManager().beginTransaction().remove(mCaptureFragment);
                                    }
                                    mCaptureFragment = new CaptureFragment();
                                    CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.scanner_camera);
                                    mCaptureFragment.setAnalyzeCallback(analyzeCallback);
                                    getSupportFragmentManager().beginTransaction().replace(R.id.scanner_view_fl, mCaptureFragment).commit();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // On a request failure the dialog is dismissed and a toast is shown.
                            // A fresh scanner is installed for another try.
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            ToastUtils.showToast("绑定失败！");
                            restartScanner();
                        }
                    });
        } else {
            // Invalid or empty code: the scanner is rebuilt first, then the QR error message is
            // shown.
            if (mCaptureFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(mCaptureFragment);
            }
            mCaptureFragment = new CaptureFragment();
            CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.scanner_camera);
            mCaptureFragment.setAnalyzeCallback(analyzeCallback);
            getSupportFragmentManager().beginTransaction().replace(R.id.scanner_view_fl, mCaptureFragment).commit();
            ToastUtils.showToast(getString(R.string.qr_code_error));
        }
    }

    private void restartScanner() {
        mCaptureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.scanner_camera);
        mCaptureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.scanner_view_fl, mCaptureFragment).commit();
    }

    /**
     * Runs on the main thread when an event tagged binding_watch4g_succeed is posted. The tag must
     * match exactly, and the string argument is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "binding_watch4g_succeed")
    private void finishActivity(String isBined) {
        finish();
    }

    @Override
    public void setTitileColor(int mColor) {

    }
}
