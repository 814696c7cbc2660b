/*
 * Final binding step: the user types the student's 11-digit phone number, which is sent with the
 * device IMEI from the intent and the selected student id to the bindingPhoneNumber endpoint. On
 * success the flow moves to the watch platform socket and chains requests. getaccesstoken stores
 * the user id and key in the application object, a push registration is sent, terminallist fetches
 * the account's terminals, and terminalconfig is requested for each terminal. When a terminal's
 * IMEI equals the IMEI saved in the application, binding_watch4g_succeed is posted, that terminal
 * id is stored and the watch main screen opens. One progress dialog is shown and dismissed across
 * the whole chain.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.DeviceListBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.LoadingResultBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SimpleResultBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.Watch4GDeviceParamBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.alrirel.microschoolparent.net.Socket.RequestCallback;
import com.alrirel.microschoolparent.net.Socket.Watch4GSocket;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class BindingStudentPhoneNumActivity extends BaseActivity {

    private ImageView mGoBackIm;
    private EditText mBabyPhoneNumberEt;
    private ImageView mAffirmBindingIv;

    private MProgressDialog mProgressDialog;
    /**
     * Carries every request after the HTTP binding call. It is created in onCreate, before any
     * click can trigger a request.
     */
    private Watch4GSocket mWatch4GSocket;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_student_phone_number);
        StatusBarUtils.setStatusLucency(this, true);
        initView();
        initEvent();
        mWatch4GSocket = new Watch4GSocket(11645, 5000);
    }

    public static void launchActivity(Activity activity, String deviceImei) {
        Intent intent = new Intent(activity, BindingStudentPhoneNumActivity.class);
        intent.putExtra("deviceImei", deviceImei);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy() so it does not outlive the activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        mProgressDialog = MProgressDialog.show(this, "", "", false);
        mGoBackIm = (ImageView) findViewById(R.id.go_back_iv);
        mBabyPhoneNumberEt = (EditText) findViewById(R.id.baby_phone_number_et);
        mAffirmBindingIv = (ImageView) findViewById(R.id.affirm_binding_iv);
    }

    private void initEvent() {
        mGoBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBabyPhoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only at exactly 11 characters. With 10 or 12 characters it
                // stays disabled, and no other validation is done before the request.
                boolean isButtonEnabled = s.toString().length() == 11 ? true : false;
                mAffirmBindingIv.setEnabled(isButtonEnabled);
            }
        });
        mAffirmBindingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                HashMap<String, String> map = new HashMap<>();
                // The IMEI sent here comes from the intent, while the later terminal match
                // compares against the application's shared IMEI instead.
                map.put("imei", getIntent().getStringExtra("deviceImei"));
                map.put("mobile", mBabyPhoneNumberEt.getText().toString());
                map.put("studentId", UsiApplication.getUisapplication().getChoseStudentId());
                ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).bindingPhoneNumber(
                        map)
                        .subscribeOn(Schedulers.io())
                        .compose(BindingStudentPhoneNumActivity.this.<ParcelResultBean>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                            @Override
                            public void onSuccess(ParcelResultBean model) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }

                                // A null result only closes the dialog. A non-zero code shows the
                                // server's message and stays on this screen.
                                if (model.getResult() != null) {
                                    if (getString(R.string.zero_code).equals(model.getResult().getCode())) {
                                        ToastUtils.showToast("绑定成功");
                                        // Binding alone does not close the screen; it moves on to
                                        // the socket login, which shows the dialog again.
                                        loginWatch4GService();
                                    } else {
                                        ToastUtils.showToast(model.getResult().getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                ToastUtils.showToast(e.getMessage());
                            }
                        });
            }
        });
        // Starts disabled because afterTextChanged fires only on edits, so the button stays off
        // until 11 characters are typed.
        mAffirmBindingIv.setEnabled(false);
    }


    //请求手表平台登录
    private void loginWatch4GService() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "getaccesstoken");
        map.put("channel", "优视技术");
        map.put("phonenumber", UsiApplication.getUisapplication().getSharedMobileNum());
        // Each step starts inside the previous onResult. This way the user key is stored in the
        // application object before initAPush and the terminalconfig requests read it back.
        mWatch4GSocket.requestData(map, new RequestCallback<LoadingResultBean>() {
            @Override
            public void onResult(LoadingResultBean resultObj) {
                // Saving the id and key here makes them available to initAPush, which reads them
                // from the application rather than from this reply.
                UsiApplication.getUisapplication().setWatch4GUserID(resultObj.getResult().getUserid());
                UsiApplication.getUisapplication().setWatch4GUserKey(resultObj.getResult().getUserkey());

                // Push registration is not awaited: its reply is ignored, and the terminal list
                // request is sent straight after.
                initAPush();
                //获取终端列表
                HashMap<String, String> map = new HashMap<>();
                map.put("cmd", "terminallist");
                map.put("channel", "优视技术");
                map.put("userid", resultObj.getResult().getUserid());
                map.put("userkey", resultObj.getResult().getUserkey());
                mWatch4GSocket.requestData(map, new RequestCallback<DeviceListBean>() {
                    @Override
                    public void onResult(final DeviceListBean deviceListBean) {
                        // An empty or missing terminal list only closes the dialog, so binding
                        // ends without opening the main screen.
                        if (deviceListBean.getResult() != null && deviceListBean.getResult().size() > 0) {
                            //请求设备参数
                            for (DeviceListBean.ResultBean itemBean : deviceListBean.getResult()) {
                                // One terminalconfig request is sent per terminal. Every reply or
                                // error dismisses the dialog, so it closes on whichever answer
                                // comes first.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("cmd", "terminalconfig");
                                map.put("terminalid", itemBean.getTerminalid());
                                map.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
                                mWatch4GSocket.requestData(map, new RequestCallback<Watch4GDeviceParamBean>() {
                                    @Override
                                    public void onResult(Watch4GDeviceParamBean resultObj) {
                                        if (mProgressDialog != null) {
                                            mProgressDialog.dismiss();
                                        }
                                        if (resultObj.getResult() != null) {
                                            // Only the terminal whose IMEI equals the shared IMEI
                                            // completes binding; replies for other terminals do
                                            // nothing further. itemBean is captured from the loop,
                                            // so the stored terminal id belongs to the reply being
                                            // handled.
                                            if (UsiApplication.getUisapplication().getSharedImei().equals(resultObj.getResult().getImei())) {
                                                EventBus.getDefault().post("", "binding_watch4g_succeed");
                                                finish();
                                                UsiApplication.getUisapplication().setWatch4GTerminalID(itemBean.getTerminalid());
                                                WatchMainActivity.launchActivity(BindingStudentPhoneNumActivity.this);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                        if (mProgressDialog != null) {
                                            mProgressDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        } else {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showToast(message);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(message);
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    //注册推送
    private void initAPush() {
        // Registers the push client id from the application object for the stored user. channel_id
        // is sent empty, and errors only show a toast.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "updatepushnotificationforgetui");
        map.put("system", "1");
        map.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
        map.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
        map.put("channel_id", "");
        map.put("user_id", UsiApplication.getUisapplication().getAPushClientId());
        map.put("status", "1");
        map.put("channel", "优视技术");
        mWatch4GSocket.requestData(map, new RequestCallback<SimpleResultBean>() {
            @Override
            public void onError(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onResult(SimpleResultBean loginBean) {
            }
        });
    }

    /**
     * Left empty, so this screen keeps its default title colour.
     */
    @Override
    public void setTitileColor(int textcolor) {

    }
}
