/*
 * Shows one device message fetched by its id and lets the user send a help request tied to that
 * message's alarm. launchActivity passes the id in the "messageId" extra. onCreate wires the
 * views, shows a progress dialog and requests the details, filling in the title, time and body and
 * storing the message bean when the result code matches the zero_code string resource. The
 * seek-help icon opens a text dialog whose confirmation sends requestSOS with the stored alarm id
 * and the typed text. onCreate also posts the "update_message_unread_count" tag, so screens
 * subscribed to it reload.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.SystemDeviceMessageDetailBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.EditextDialog;
import com.alrirel.microschoolparent.View.EditextQiuzhuDialog;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 设备消息详情
 */

public class SystemDeviceMessageDetailsActivity extends BaseActivity {

    private ImageView mGoBackIv, mSeekHelpIv;
    private TextView mTitleNameTv, mContextTv, mCreateTimeTv, mTitleTv;
    /**
     * Null until the details request succeeds; the help request reads its alarm id and is skipped
     * while it is still null.
     */
    private SystemDeviceMessageDetailBean.DatasBean.DeviceMessageBean mMessageBean;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_device_messge_details);
        StatusBarUtils.setStatusLucency(this, true);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run before initEvent and the setText below, since both use the fields it
        // assigns.
        initView();
        initEvent();
        mTitleNameTv.setText(getString(R.string.details));
        // Declared final so the anonymous callbacks can reach it; both success and failure dismiss
        // it before anything else.
        final MProgressDialog mDialog = MProgressDialog.show(SystemDeviceMessageDetailsActivity.this, "",
                "", true);
        mDialog.show();
        Map<String, Object> map = new HashMap<>();
        // The id comes from the extra written by launchActivity and is sent as the only request
        // parameter.
        map.put("messageId", getIntent().getStringExtra("messageId"));
        ApiManager.getInstance().getApiSimpleService(ApiService.class).getSystemDeviceMessageDetails(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<SystemDeviceMessageDetailBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SystemDeviceMessageDetailBean>() {
                    @Override
                    public void onSuccess(SystemDeviceMessageDetailBean messageDetailBean) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        // Success needs a non-null result whose code equals the zero_code string;
                        // any other answer, including a null result, shows the failure toast.
                        if (messageDetailBean.getResult() != null && getString(R.string.zero_code).equals(messageDetailBean.getResult().getCode())) {
                            mMessageBean = messageDetailBean.getDatas().getDeviceMessage();
                            mTitleTv.setText(mMessageBean.getTitle());
                            mCreateTimeTv.setText(mMessageBean.getCreateTime());
                            mContextTv.setText(mMessageBean.getContext());
                            // Messages whose title contains "电子围栏" hide the seek-help icon and all
                            // others show it, so help can be requested only for the other
                            // messages.
                            if (messageDetailBean.getDatas().getDeviceMessage().getTitle().contains("电子围栏")) {
                                mSeekHelpIv.setVisibility(View.GONE);
                            } else {
                                mSeekHelpIv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.failure_to_obtain_details));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        ToastUtils.showToast(getString(R.string.failure_to_obtain_details));
                    }
                });
        // 更新消息未读数量
        EventBus.getDefault().post("", "update_message_unread_count");
    }

    public static void launchActivity(Activity context, String messageId) {
        Intent intent = new Intent(context, SystemDeviceMessageDetailsActivity.class);
        intent.putExtra("messageId", messageId);
        context.startActivity(intent);
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSeekHelpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, with both buttons enabled before it is
                // displayed.
                EditextQiuzhuDialog editextQiuzhuDialog = new EditextQiuzhuDialog(SystemDeviceMessageDetailsActivity.this);
                editextQiuzhuDialog.showAllButton();
                editextQiuzhuDialog.show();
                editextQiuzhuDialog.setOnRemindDialogClickListener(new EditextDialog.OnRemindDialogClickListener() {
                    @Override
                    public void remindDialogClick(boolean status, String message) {
                        // The keyboard is hidden for either button, before the status is checked.
                        KeyboardUtils.hideInputSoft(SystemDeviceMessageDetailsActivity.this, mSeekHelpIv);
                        // The request is sent only for a true status once the message has loaded;
                        // otherwise the dialog's answer is dropped.
                        if (status && mMessageBean != null) {
                            Map<String, Object> map = new HashMap<>();
                            // The alarm id links the help request to this message's alarm, and the
                            // text typed in the dialog becomes the content.
                            map.put("alarmId", mMessageBean.getAlarmId());
                            map.put("content", message);
                            ApiManager.getInstance().getApiSimpleService(ApiService.class).requestSOS(map)
                                    .subscribeOn(Schedulers.io())
                                    .compose(SystemDeviceMessageDetailsActivity.this.bindToLifecycle())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                                        @Override
                                        public void onSuccess(ParcelResultBean parcelResultBean) {
                                            // A code equal to zero_code confirms the request;
                                            // other codes show the server message, and transport
                                            // failures show the send_sos_fail text.
                                            if (getResString(R.string.zero_code).equals(parcelResultBean.getResult().getCode())) {
                                                ToastUtils.showToast("求助成功！！！");
                                            } else {
                                                ToastUtils.showToast(parcelResultBean.getResult().getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            ToastUtils.showToast(getString(R.string.send_sos_fail));
                                        }
                                    });
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setTitileColor(int bjcolor) {

    }

    private void initView() {
        mGoBackIv = findViewById(R.id.back_iv);
        mTitleNameTv = findViewById(R.id.title_name_tv);
        mContextTv = findViewById(R.id.context_tv);
        mCreateTimeTv = findViewById(R.id.crete_time_tv);
        mTitleTv = findViewById(R.id.title_tv);
        mSeekHelpIv = findViewById(R.id.seek_help_iv);
    }

    @Override
    protected void onDestroy() {
        // Unregisters what onCreate registered, so the bus keeps no reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
