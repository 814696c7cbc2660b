/*
 * Logs a parent in with a phone number and an SMS code. The code button starts a 60-second
 * countdown on the main-thread handler and requests a code. The login button sends the number and
 * the code. onSucess routes each reply by request code: 1 for the code request, 2 for login, and 3
 * for the follow-up fetch of the chosen student. A successful login stores the session fields in
 * the application object, posts two EventBus events and fetches the student info. A returned
 * student closes the screen, and result code 1009 opens AddStudentActivity instead.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ChoseInfoBean;
import com.alrirel.microschoolparent.Bean.LoginBean;
import com.alrirel.microschoolparent.Bean.VerificationCodeBean;
import com.alrirel.microschoolparent.Http.ChoseInfoHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.LoginHttp;
import com.alrirel.microschoolparent.Http.VerificationCode;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends BaseActivity implements View.OnClickListener, Interfacebace {
    EditText phonenumber_et,codenumber_et;
    TextView dumiao_iv;
    ImageView login_iv;
    /**
     * True while the countdown runs. While it is true, a click on the code button clears the code
     * field but sends no new request.
     */
    boolean isOnClick;
    String phonenumber;
    String codenumber;
    /**
     * Read from the "int" extra, with 1 as the default. Nothing else in this class reads it.
     */
    int number;
    /**
     * 定义一个倒计时的全局变量
     */
    int recLen = 60;
    /**
     * A single dialog instance is reused for every request. It is shown before the code and login
     * requests and dismissed in both onSucess and onError.
     */
    private MProgressDialog mDialog;

    /**
     * Each what==1 message decrements recLen. While recLen stays above zero, the handler shows the
     * seconds left and reposts itself one second later. At zero it restores the default
     * background, clears the text and unlocks the button. For example, a click at 60 shows "剩余59S"
     * one second later, and the 60th message brings recLen to 0.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {//倒计时
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    // Setting the flag again on every tick keeps the button locked for the whole
                    // countdown.
                    isOnClick=true;
                    dumiao_iv.setText("剩余" + recLen + "S");
                    dumiao_iv.setBackgroundResource(R.mipmap.btn_yzmxxh_xiankuang);
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);      // send message
                } else {
                    isOnClick=false;
                    dumiao_iv.setBackgroundResource(R.mipmap.btn_yzmxxh_default);
                    dumiao_iv.setText("");
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The client is built once per activity instance with a connect timeout of DEFAULT_TIMEOUT
        // seconds, which is 5.
        if(mOkHttpClient==null){
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        // retrofit1 serves only the login call; the code and student requests go through retrofit
        // instead. The base URL comes from the "usi.parent.url" system property when it is set,
        // otherwise from the built-in default.
        retrofit1=new Retrofit.Builder()
                .baseUrl(System.getProperty("usi.parent.url", "http://203.0.113.10:8889/parent/"))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        setTitileColor(0);
        initView();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        number=getIntent().getIntExtra("int",1);
    }

    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Dropping all pending messages stops the self-reposting countdown from updating dumiao_iv
        // after the activity is destroyed.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        phonenumber_et = (EditText) findViewById(R.id.phonenumber_et);
        codenumber_et= (EditText) findViewById(R.id.codenumber_et);
        dumiao_iv = (TextView) findViewById(R.id.dumiao_iv);
        login_iv = (ImageView) findViewById(R.id.login_iv);
        dumiao_iv.setOnClickListener(this);
        login_iv.setOnClickListener(this);
        // Created here once, then reused through show() and dissDialog for every request.
        mDialog = MProgressDialog.show(this, "", "", true);
        codenumber_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The stored value is trimmed, so the 11-character check and the login request
                // both use the number without surrounding spaces.
                codenumber=(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phonenumber_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phonenumber=(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setTitileColor(int number) {
        UsiApplication.getUisapplication().setTitileColor(number, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_iv:
                getLoginBean();
                break;
            case R.id.dumiao_iv:
                // Any typed code is cleared on every press, even while the countdown blocks a new
                // request.
                codenumber="";
                codenumber_et.setText("");
                // A code is requested only when no countdown is running and the number is exactly
                // 11 characters long. An empty number does nothing and shows no message; any other
                // length shows a toast.
                if (!isOnClick) {
                    if(!TextUtils.isEmpty(phonenumber)){
                        if(phonenumber.length()==11){
                            isOnClick=true;
                            Message message = handler.obtainMessage(1);
                            handler.sendMessageDelayed(message, 1000);
                            dumiao_iv.setBackgroundResource(R.mipmap.btn_yzmxxh_xiankuang);
                            dumiao_iv.setText("剩余60S");
                            // The reset happens after the first tick is queued, and that tick only
                            // runs a second later, so it decrements from 60 and first shows 59.
                            recLen = 60;
                            getVerificationCode();
                        }else {
                            ToastUtils.showToast(getString(R.string.please_enter_the_correct_number));
                        }
                    }
                }
                break;
        }
    }

    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void getVerificationCode() {
        mDialog.show();
        VerificationCode verificationCode = new VerificationCode();
        verificationCode.getVerificationCode(phonenumber, retrofit, this, 1);
    }

    private void getLoginBean() {
        // Both the number and the code must be non-empty. Otherwise a toast asks for the phone
        // number first, and for the code only when the number is present.
        if(!TextUtils.isEmpty(phonenumber)&!TextUtils.isEmpty(codenumber)){
            mDialog.show();
            LoginHttp loginHttp = new LoginHttp();
            loginHttp.getLogin(phonenumber, codenumber,retrofit1, this, 2);
        }else {
            if(TextUtils.isEmpty(phonenumber)){
                ToastUtils.showToast("请输入手机号！！！");
            }else {
                ToastUtils.showToast("请输入验证码！！！");
            }
        }
    }

    private void getChoseInfo() {
        ChoseInfoHttp choseInfoHttp=new ChoseInfoHttp();
        // The token and user id are read back from the application object, which the login reply
        // has just filled. Request code 3 routes the reply to the student branch of onSucess.
        choseInfoHttp.getChoseInfoBean(UsiApplication.getUisapplication().getSharedToken(),UsiApplication.getUisapplication().getSharedUseId(),retrofit,this,3);
    }

    @Override
    public void onSucess(Object json, int CODE) {
        // The dialog is dismissed for every reply, before the request code is checked.
        dissDialog();
        switch (CODE) {
            case 1:
                // The code reply is only cast. Nothing is read from it, and the countdown runs on
                // either way.
                VerificationCodeBean codeBean= (VerificationCodeBean) json;
                break;
            case 2:
                LoginBean loginBean= (LoginBean) json;
                // Result code "0" means success; any other code shows the server's message. A
                // successful reply with no datas or no LoginBaseReturnDto does nothing.
                if (!loginBean.getResult().getCode().equals("0")) {
                    ToastUtils.showToast(loginBean.getResult().getMsg());
                }else {
                    if(loginBean.getDatas()!=null){
                        if(loginBean.getDatas().getLoginBaseReturnDto()!=null){
                            UsiApplication.getUisapplication().setToken(loginBean.getDatas().getLoginBaseReturnDto().getToken());
                            UsiApplication.getUisapplication().setUserId(loginBean.getDatas().getLoginBaseReturnDto().getUserId());
                            UsiApplication.getUisapplication().setMobileNum(loginBean.getDatas().getLoginBaseReturnDto().getMobileNum());
                            UsiApplication.getUisapplication().setAvatarUrl(loginBean.getDatas().getLoginBaseReturnDto().getAvatarUrl());
                            // getChoseInfo only starts an asynchronous request, so both events are
                            // posted before the student info arrives.
                            getChoseInfo();
                            EventBus.getDefault().post("", "login");
                            EventBus.getDefault().post("SetChoseInfoBean","SetChoseInfoBean");
                        }
                    }
                }
                break;
            case 3:
                ChoseInfoBean choseInfoBean = (ChoseInfoBean) json;
                if (choseInfoBean.getResult().getCode().equals("0")) {
                    // A successful reply with no chosen student leaves the login screen open and
                    // shows no message.
                    if(choseInfoBean.getDatas().getChoseStudent()!=null){
                        UsiApplication.getUisapplication().setChoseStudentId(choseInfoBean.getDatas().getChoseStudent().getId());
                        UsiApplication.getUisapplication().setImei(choseInfoBean.getDatas().getChoseStudent().getImei());
                        UsiApplication.getUisapplication().setClassId(choseInfoBean.getDatas().getChoseStudent().getClassId());
                        UsiApplication.getUisapplication().setClassName(choseInfoBean.getDatas().getChoseStudent().getClassName());
                        UsiApplication.getUisapplication().setRefId(choseInfoBean.getDatas().getChoseStudent().getRefId());
                        finish();
                    }
                } else {
                    // Result code 1009 opens AddStudentActivity with the extra "add"="add" and
                    // closes this screen. Any other failure shows the server message.
                    if ("1009".equals(choseInfoBean.getResult().getCode())) {
                        Intent intent = new Intent(LoginActivity.this, AddStudentActivity.class);
                        intent.putExtra("add", "add");
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showToast(choseInfoBean.getResult().getMsg());
                    }
                }
                break;
        }

    }

    @Override
    public void onError(Throwable e, int CODE) {
        // Every failure shows the same toast whatever the request code. The countdown is not
        // reset, so the code button stays locked until the timer runs out.
        dissDialog();
        ToastUtils.showToast("网络连接失败，请稍后重试");
    }


    protected Retrofit retrofit1;
    private static final int DEFAULT_TIMEOUT = 5;
    private OkHttpClient mOkHttpClient;

}
