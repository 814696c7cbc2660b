/*
 * Runs the "more" screen for a 4G watch, where each tappable row either closes the host activity,
 * opens another watch screen, or starts one of two requests. Changing the watch's phone number
 * fetches the current number over HTTP, shows it as the hint of an input dialog, and then posts
 * the new number with the shared IMEI and the chosen student id. Finding the watch asks for
 * confirmation in a bottom popup and then sends a "search" command through a Watch4GSocket. Both
 * requests share one progress dialog that is shown before sending and dismissed in every callback.
 * initData must run before a find-watch request, and onDestroy releases the socket and the dialog.
 */
package com.alrirel.microschoolparent.Fragment.Watch4G;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.Watch4G.ContactsActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.ElectronCircleActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.FriendsActivity;
import com.alrirel.microschoolparent.Bean.MobileBean;
import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SimpleResultBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.AlertInputDialog;
import com.alrirel.microschoolparent.View.AlertPopupWindow;
import com.alrirel.microschoolparent.View.BaseFragment;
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

/**
 * @file MoreFragment.java
 * @brief 更多
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {

    ImageView backIv;
    ImageView electricQuantityIm;//手表电量
    TextView electricQuantityTv;
    LinearLayout mailListLay;
    LinearLayout friendsLay;
    LinearLayout findWatchLay;//远程找手表
    LinearLayout electronEnclosureLay;//电子围栏
    LinearLayout exemptingTimeLay;
    LinearLayout revisePhoneNumberLay;
    /**
     * Built in initData and used by requestLookDevice, which calls it without a null check, so a
     * find-watch request needs initData to have run first.
     */
    private Watch4GSocket mWatch4GSocket;
    /**
     * Shared by both requests: each shows it before sending and dismisses it in both the success
     * and the error callback, so one request's reply can hide the dialog while the other is still
     * pending.
     */
    private MProgressDialog mProgressDialog;

    @Override
    public void onDestroy() {
        // The socket is released and the dialog closed here so neither outlives the fragment; each
        // step is guarded because initData may not have run.
        super.onDestroy();
        if (mWatch4GSocket != null) {
            mWatch4GSocket.release();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
    }

    /**
     * Every row registers this fragment as its listener and onClick dispatches on the view id, so
     * a new row needs both a listener here and a case there.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        backIv = (ImageView) view.findViewById(R.id.back_iv);
        electricQuantityIm = (ImageView) view.findViewById(R.id.electric_quantity_im);
        electricQuantityTv = (TextView) view.findViewById(R.id.electric_quantity_tv);
        mailListLay = (LinearLayout) view.findViewById(R.id.mail_list_lay);
        friendsLay = (LinearLayout) view.findViewById(R.id.friends_lay);
        findWatchLay = (LinearLayout) view.findViewById(R.id.find_watch_lay);
        electronEnclosureLay = (LinearLayout) view.findViewById(R.id.electron_enclosure_lay);
        exemptingTimeLay = (LinearLayout) view.findViewById(R.id.exempting_time_lay);
        revisePhoneNumberLay = (LinearLayout) view.findViewById(R.id.revise_phone_number_lay);
        backIv.setOnClickListener(this);
        mailListLay.setOnClickListener(this);
        friendsLay.setOnClickListener(this);
        findWatchLay.setOnClickListener(this);
        electronEnclosureLay.setOnClickListener(this);
        exemptingTimeLay.setOnClickListener(this);
        revisePhoneNumberLay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mWatch4GSocket = new Watch4GSocket(11645, 5000);
        mProgressDialog = MProgressDialog.show(getActivity(), "", "", true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                mActivity.finish();
                break;
            case R.id.mail_list_lay://通讯录
                // ContactsActivity gets the IMEI stored on the application, so it shows the same
                // watch that the other requests here target.
                ContactsActivity.launchActivity(getActivity(), UsiApplication.getUisapplication().getSharedImei());
                break;
            case R.id.friends_lay://亲友号码
                FriendsActivity.launchActivity(mActivity);
                break;
            case R.id.find_watch_lay://远程找手表
                lookDevice();
                break;
            case R.id.electron_enclosure_lay://电子围栏
                ElectronCircleActivity.launchActivity(mActivity);
                break;
            case R.id.exempting_time_lay://免打扰，暂未开通
                break;
            case R.id.revise_phone_number_lay://修改手表手机号
                // The current number is fetched first so the dialog can show it. The work runs on
                // the io scheduler and results arrive on the main thread, where the dialog is
                // built. bindToLifecycle ties the stream to the fragment so no callback fires once
                // that lifecycle has ended.
                ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getMobile(UsiApplication.getUisapplication().getSharedImei())
                        .subscribeOn(Schedulers.io())
                        .compose(this.<MobileBean>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriberCallBack<MobileBean>() {
                            @Override
                            public void onSuccess(MobileBean mobileBean) {
                                // With no data in the reply, no dialog and no toast appear, so the
                                // tap seems to do nothing.
                                if (mobileBean.getDatas() != null) {
                                    AlertInputDialog.Builder builder = new AlertInputDialog.Builder(getContext());
                                    builder.setTitle("输入新的手表号")
                                            .setHint(mobileBean.getDatas().getMobile())
                                            .setNegativeButton("取消", new AlertInputDialog.Builder.OnClickListener() {
                                                @Override
                                                public void onClick(AlertInputDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setPositiveButton("确定", new AlertInputDialog.Builder.OnClickListener() {
                                                @Override
                                                public void onClick(AlertInputDialog dialog) {
                                                    // Only the length of the trimmed input is checked: "
                                                    // 12345678901 " trims to 11 characters and is sent,
                                                    // while a 10-character entry shows the toast and
                                                    // leaves the dialog open for another try.
                                                    if (builder.getInputContent().trim().length() == 11) {
                                                        requestUpdatePhoneNumber(builder.getInputContent().trim());
                                                        dialog.dismiss();
                                                    } else {
                                                        ToastUtils.showToast("请输入正确的手机号");
                                                    }
                                                }
                                            })
                                            .onCreate().show();
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A failed lookup shows the throwable's message and opens no
                                // dialog.
                                ToastUtils.showToast(e.getMessage());
                            }
                        });

                break;
            default:
                break;
        }
    }

    /**
     * 请求修改手表手机号
     *
     * @param str 新的手表手机号
     */
    private void requestUpdatePhoneNumber(String str) {
        // Sends the new number with the watch IMEI and the currently chosen student id, and
        // reports the outcome by toast.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("imei", UsiApplication.getUisapplication().getSharedImei());
        map.put("mobile", str.trim());
        // The student id comes from whichever student is chosen on the application, so the change
        // applies to that student's binding.
        map.put("studentId", UsiApplication.getUisapplication().getChoseStudentId());
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).bindingPhoneNumber(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<ParcelResultBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean parcelResultBean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (parcelResultBean.getResult() != null) {
                            // Success means the reply code equals the zero_code string resource;
                            // any other code shows the server's message. With a null result the
                            // dialog still closes but no toast appears.
                            if (getString(R.string.zero_code).equals(parcelResultBean.getResult().getCode())) {
                                ToastUtils.showToast("修改成功");
                                // Posts an empty string under the tag "change_watch_mobile"; only
                                // subscribers registered for that tag react, and the payload
                                // carries no data.
                                EventBus.getDefault().post("", "change_watch_mobile");
                            } else {
                                ToastUtils.showToast(parcelResultBean.getResult().getMsg());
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

    /**
     * Shows a confirmation popup anchored to the bottom centre of the fragment's root view. Cancel
     * only closes it, and confirm closes it and then starts the socket request.
     */
    private void lookDevice() {
        new AlertPopupWindow(getActivity(), R.style.alert_popup_window_anim_style)
                .setAlertTitle("远程找手表")
                .setAlertMsg("手表将会持续响铃半分钟，按手表上任意键停止响铃。")
                .setBackgroundRes(R.drawable.while_bg_shape)
                .setOnListener("取消", "确定", new AlertPopupWindow.OnClickListener() {
                    @Override
                    public void negativeButton(AlertPopupWindow alertPopupWindow) {
                        alertPopupWindow.dismiss();
                    }

                    @Override
                    public void positiveButton(AlertPopupWindow alertPopupWindow) {
                        alertPopupWindow.dismiss();
                        //发送找手表命令到服务器
                        requestLookDevice();
                    }
                })
                .showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 发送远程找手表命令到服务器
     */
    private void requestLookDevice() {
        // Sends the search command with the terminal id, user id and user key kept on the
        // application.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "search");
        map.put("terminalid", UsiApplication.getUisapplication().getWatch4GTerminalID());
        map.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
        map.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
        mWatch4GSocket.requestData(map, new RequestCallback<SimpleResultBean>() {
            @Override
            public void onResult(SimpleResultBean bean) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.showToast("命令发送失败。");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

}
