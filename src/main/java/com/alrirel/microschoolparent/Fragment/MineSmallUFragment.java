/*
 * Shows the parent's view of the chosen student's device. On each resume it fills in the user
 * label and asks the server whether a device is bound, then switches between the unbound and bound
 * layouts. For a bound device it chains three requests: binding check, then device info (which
 * stores sn), then online status. Buttons that need the device online set jumpActivity and re-run
 * the status request, whose online reply opens the chosen screen with sn and clears the flag;
 * offline, error and failure replies clear it without opening anything. Every request is tied to
 * the fragment lifecycle and answers on the main thread.
 */
package com.alrirel.microschoolparent.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.BTStartActivity;
import com.alrirel.microschoolparent.Activity.DeviceParameterQuerySmallUActivity;
import com.alrirel.microschoolparent.Activity.FactoryResetSmallUActivity;
import com.alrirel.microschoolparent.Activity.FindMineSmallUActivity;
import com.alrirel.microschoolparent.Activity.MineSmallUBindingActivity;
import com.alrirel.microschoolparent.Activity.MineSmallUElectricQuantityRemindActivity;
import com.alrirel.microschoolparent.Activity.MineSmallUVersionQueryActivity;
import com.alrirel.microschoolparent.Activity.RestartMineSmallUActivity;
import com.alrirel.microschoolparent.Activity.ShutDownSmallUActivity;
import com.alrirel.microschoolparent.Activity.WakeUpSmallUActivity;
import com.alrirel.microschoolparent.Bean.GetIfBindingBean;
import com.alrirel.microschoolparent.Bean.QualerixInfoBean;
import com.alrirel.microschoolparent.Bean.QualerixStatusBean;
import com.alrirel.microschoolparent.Bean.UpdateWifiNameBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseFragment;
import com.alrirel.microschoolparent.View.PromptDialog;
import com.alrirel.microschoolparent.api.MineSmallUService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hosts both layouts at once and only toggles their visibility, so the same button fields are
 * wired whether or not a device is bound.
 */
public class MineSmallUFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds text, not an image: onResume fills it with at most the last two characters of the
     * shared name.
     */
    private TextView mUserIconIv;
    private TextView mUserNameAndStudentNoTv;
    private TextView mDeviceSnTv;
    private LinearLayout mNotBoundLayoutll;
    private ImageView mNotBoundDeviceDeployNetworkIv;
    private ImageView mNotBoundBoundDeviceIv;
    private RelativeLayout mAlreadyBoundLayoutRl;
    private TextView mWhetherConnectionTv;
    private TextView mWifiNameTv;
    private ImageView mDeviceDeployNetworkIv;
    private ImageView mFactoryResetIv;
    private ImageView mDeviceBatteryIv;
    private ImageView mWakeUpTheWordIv;
    private ImageView mRemoteRestartIv;
    private ImageView mTheRemoteSwitchIv;
    private ImageView mRemoteSearchEquipmentIv;
    private ImageView mVersionOfTheQueryIv;
    private ImageView mDeviceParameterQueryIv;

    /**
     * Takes no arguments; everything it shows is read from UsiApplication when the fragment
     * resumes.
     */
    public static MineSmallUFragment newInstance() {
        return new MineSmallUFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_small_u;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        AppLog.e("  RRRRR ");
        mUserIconIv = (TextView) view.findViewById(R.id.user_icon_iv);
        mUserNameAndStudentNoTv = (TextView) view.findViewById(R.id.user_name_and_student_no_tv);
        mDeviceSnTv = (TextView) view.findViewById(R.id.device_sn_tv);
        mNotBoundLayoutll = (LinearLayout) view.findViewById(R.id.not_bound_layout_ll);
        mNotBoundDeviceDeployNetworkIv = (ImageView) view.findViewById(R.id.not_bound_device_deploy_network_iv);
        mNotBoundBoundDeviceIv = (ImageView) view.findViewById(R.id.not_bound_bound_device_iv);
        mAlreadyBoundLayoutRl = (RelativeLayout) view.findViewById(R.id.already_bound_layout_rl);
        mWhetherConnectionTv = (TextView) view.findViewById(R.id.whether_connection_tv);
        mWifiNameTv = (TextView) view.findViewById(R.id.wifi_name_tv);

        // The WiFi label starts hidden. It is made visible only in getQualerixStatus, once a WiFi
        // name is known.
        mWifiNameTv.setVisibility(View.GONE);

        mDeviceDeployNetworkIv = (ImageView) view.findViewById(R.id.device_deploy_network_iv);
        mFactoryResetIv = (ImageView) view.findViewById(R.id.factory_reset_iv);
        mDeviceBatteryIv = (ImageView) view.findViewById(R.id.device_battery_iv);
        mWakeUpTheWordIv = (ImageView) view.findViewById(R.id.wake_up_the_word_iv);
        mRemoteRestartIv = (ImageView) view.findViewById(R.id.remote_restart_iv);
        mTheRemoteSwitchIv = (ImageView) view.findViewById(R.id.the_remote_switch_iv);
        mRemoteSearchEquipmentIv = (ImageView) view.findViewById(R.id.remote_search_equipment_iv);
        mVersionOfTheQueryIv = (ImageView) view.findViewById(R.id.version_of_the_query_iv);
        mDeviceParameterQueryIv = (ImageView) view.findViewById(R.id.device_parameter_query_iv);
        // Must run after every findViewById above, because it registers this fragment as the click
        // listener on those fields and would hit null fields if called earlier.
        initEvent();
        // Built with a single button whose click only dismisses the dialog; it is created once per
        // view rather than per use.
        promptDialog = new PromptDialog(mActivity);
        promptDialog.showOnlyButton(true);
        promptDialog.setOnRemindDialogClickListener(new PromptDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isDismiss) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        mNotBoundDeviceDeployNetworkIv.setOnClickListener(this);
        mNotBoundBoundDeviceIv.setOnClickListener(this);
        mDeviceDeployNetworkIv.setOnClickListener(this);
        mFactoryResetIv.setOnClickListener(this);
        mDeviceBatteryIv.setOnClickListener(this);
        mWakeUpTheWordIv.setOnClickListener(this);
        mRemoteRestartIv.setOnClickListener(this);
        mTheRemoteSwitchIv.setOnClickListener(this);
        mRemoteSearchEquipmentIv.setOnClickListener(this);
        mVersionOfTheQueryIv.setOnClickListener(this);
        mDeviceParameterQueryIv.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Names shorter than three characters are shown whole, longer ones are cut to their last
        // two, e.g. a three-character name of length 3 gives substring(1), the final two
        // characters; a two-character name stays as is.
        if (UsiApplication.getUisapplication().getSharedName().length() < 3) {
            mUserIconIv.setText(UsiApplication.getUisapplication().getSharedName());
        } else {
            mUserIconIv.setText(UsiApplication.getUisapplication().getSharedName().substring(UsiApplication.getUisapplication().getSharedName().length() - 2));
        }

        // Both the name and the student number must be non-empty, otherwise the label keeps
        // whatever text it had before.
        if (!TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedName()) &&
                !TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedstudentNo())) {
            mUserNameAndStudentNoTv.setText(UsiApplication.getUisapplication().getSharedName() + "|学生号：" +
                    UsiApplication.getUisapplication().getSharedstudentNo());
        }
        //获取学生设备绑定状态
        getIfBinding();
    }

    /**
     * Writes the SN and the WiFi name from the info reply; the WiFi label stays hidden here, and a
     * later status reply with a WiFi name overwrites this text when it reveals the label.
     */
    private void initDateStudent(QualerixInfoBean.DatasBean datas) {
        mDeviceSnTv.setText("设备号：" + datas.getSN());
        mWifiNameTv.setText("WIFI:" + datas.getWIFIName());
    }

    /**
     * Device serial stored by getQualerixInfo; getQualerixStatus and every device screen opened
     * from onClick read this field, and it stays null until the first successful info reply.
     */
    String sn;
    /**
     * Binding status from getIfBinding; the value "2" selects the unbound layout, any other
     * non-null value the bound one.
     */
    String status;
    boolean isOnLine;


    /**
     * 修改设备WiFi名称
     */
    private void getUpdateWifiName(String wifiName) {

        // Sends the token, the chosen student id and the new name; a non-"0" result code is shown
        // as a toast, and a failed request is dropped without feedback.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getUpdateWifiName(UsiApplication.getUisapplication().getSharedToken(), UsiApplication.getUisapplication().getChoseStudentId(), wifiName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<UpdateWifiNameBean>() {
            @Override
            public void onSuccess(UpdateWifiNameBean model) {
                if (!"0".equals(model.getResult().getCode())) {
                    ToastUtils.showToast(model.getResult().getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });

    }

    /**
     * 获取是否绑定过设备
     */
    private void getIfBinding() {

        // First step of the chain run on every resume, keyed only by the chosen student id.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getIfBinding(UsiApplication.getUisapplication().getChoseStudentId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<GetIfBindingBean>() {
            @Override
            public void onSuccess(GetIfBindingBean model) {
                // Result code "0" means success; a null datas or null status leaves both layouts
                // exactly as they were.
                if ("0".equals(model.getResult().getCode())) {
                    if (model.getDatas() != null) {
                        if (model.getDatas().getStatus() != null) {
                            status = model.getDatas().getStatus();
                            // A rebinding check can flip the layouts either way, since both
                            // visibilities are set explicitly in each branch.
                            if ("2".equals(status)) {
                                mNotBoundLayoutll.setVisibility(View.VISIBLE);
                                mAlreadyBoundLayoutRl.setVisibility(View.GONE);
                            } else {

                                //获取学生设备信息接口
                                getQualerixInfo();
                                mNotBoundLayoutll.setVisibility(View.GONE);
                                mAlreadyBoundLayoutRl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Prefixing with an empty string turns a null message into the text "null"
                    // instead of passing null to the toast.
                    ToastUtils.showToast("" + model.getResult().getMsg());
                }

            }

            @Override
            public void onFailure(Throwable e) {
                // Only logged, so on a network error the layouts keep their previous state.
                AppLog.e(" " + e.toString());
            }
        });

    }

    /**
     * 获取学生设备绑定信息
     */
    private void getQualerixInfo() {
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getQualerixInfo(UsiApplication.getUisapplication().getChoseStudentId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<QualerixInfoBean>() {
            @Override
            public void onSuccess(QualerixInfoBean model) {
                if ("0".equals(model.getResult().getCode())) {
                    if (model.getDatas() != null) {
                        initDateStudent(model.getDatas());
                        // Stored before getQualerixStatus is called because that method reads the
                        // sn field rather than taking a parameter.
                        sn = model.getDatas().getSN();
                        getQualerixStatus();
                        AppLog.e("  SN  " + sn);
                    }
                } else {
                    ToastUtils.showToast("" + model.getResult().getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                AppLog.e("  DDD  " + e.toString());
            }
        });
    }

    /**
     * 查询单个小U在线状态
     */
    private void getQualerixStatus() {
        AppLog.e("  SN " + sn);
        // Called both from the info chain, with jumpActivity normally 0, and from device buttons,
        // with jumpActivity set, so the same reply handler serves a plain refresh and a navigation
        // request.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getQualerixStatus(sn)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<QualerixStatusBean>() {
            @Override
            public void onSuccess(QualerixStatusBean model) {
                AppLog.e("  333 " + model.getResult().getCode());
                // Code "0" with data counts as online; code "0" with null data changes nothing and
                // leaves jumpActivity as it is.
                if ("0".equals(model.getResult().getCode())) {
                    if (model.getDatas() != null) {
                        mWhetherConnectionTv.setText("已连接");
                        mWhetherConnectionTv.setSelected(true);
                        isOnLine = true;
                        // The WiFi label is revealed only for a non-empty name; otherwise it keeps
                        // its earlier visibility and text.
                        if (!TextUtils.isEmpty(model.getDatas().getWifiName())) {
                            mWifiNameTv.setVisibility(View.VISIBLE);
                            mWifiNameTv.setText("Wifi:" + model.getDatas().getWifiName());
                        }
                        // Example: tapping remote restart sets 3; on an online reply
                        // RestartMineSmallUActivity opens with sn and the flag returns to 0, so
                        // the plain status refresh on the next resume does not open it again.
                        if (jumpActivity == 1) {
                            //恢复出厂设置
                            FactoryResetSmallUActivity.launchActivity(mActivity, sn);
                            jumpActivity = 0;
                        } else if (jumpActivity == 2) {
                            //设备电量
                            jumpActivity = 0;
                            MineSmallUElectricQuantityRemindActivity.launchActivity(mActivity, sn);

                        } else if (jumpActivity == 3) {
                            //远程重启
                            RestartMineSmallUActivity.launchActivity(mActivity, sn);
                            jumpActivity = 0;
                        } else if (jumpActivity == 4) {
                            //远程关机
                            ShutDownSmallUActivity.launchActivity(mActivity, sn);
                            jumpActivity = 0;
                        } else if (jumpActivity == 5) {
                            //远程寻找设备
                            FindMineSmallUActivity.launchActivity(mActivity, sn);
                            jumpActivity = 0;
                        }
                    }
                } else if ("100006".equals(model.getResult().getCode())) {
                    ToastUtils.showToast("您的设备处于离线状态，请连接WiFi后再进行设备操作!");
                    mWhetherConnectionTv.setText("未连接");
                    mWhetherConnectionTv.setSelected(false);
                    jumpActivity = 0;
                } else {
                     ToastUtils.showToast(" " + model.getResult().getMsg());
                     // Any other code also cancels the pending screen, so a later successful check
                     // cannot open one the user asked for earlier.
                     jumpActivity = 0;
                }
            }

            @Override
            public void onFailure(Throwable e) {
                AppLog.e("  777 " + e.toString());
                // A failed request cancels the pending screen for the same reason.
                jumpActivity = 0;
            }
        });
    }

    //设备在线时待跳转的界面标识，0 表示无
    int jumpActivity;
    PromptDialog promptDialog;

    @Override
    public void onClick(View v) {
        // Network setup, wake word, version query, parameter query and binding open their screens
        // directly; only the five remote operations go through the online check.
        switch (v.getId()) {
            case R.id.not_bound_device_deploy_network_iv:
            // Both network setup buttons, one in each layout, share the same launch.
            case R.id.device_deploy_network_iv:
                //设备配置网络
                BTStartActivity.launchActivity(getActivity(), true, false);
                break;
            // Opens without sn and without checking whether the device is online.
            case R.id.wake_up_the_word_iv:
                //语音唤醒词
                WakeUpSmallUActivity.launchActivity(mActivity);
                break;
            case R.id.factory_reset_iv:
                //恢复出厂设置
                getQualerixStatus();
                // Set after the request is issued, but the reply is posted to the main thread and
                // cannot run until onClick returns, so the flag is already in place when the
                // callback reads it.
                jumpActivity = 1;
                break;
            case R.id.device_battery_iv:
                //设备电量
                jumpActivity = 2;
                // The other remote operations set the flag first; in both orders the callback sees
                // the new value.
                getQualerixStatus();
                break;
            case R.id.remote_restart_iv:
                jumpActivity = 3;
                getQualerixStatus();
                //远程重启
                break;
            case R.id.the_remote_switch_iv:
                //远程关机
                jumpActivity = 4;
                getQualerixStatus();
                break;
            case R.id.remote_search_equipment_iv:
                //远程寻找设备
                jumpActivity = 5;
                getQualerixStatus();
                break;
            case R.id.version_of_the_query_iv:
                // Uses whatever sn getQualerixInfo last stored, without an online check.
                MineSmallUVersionQueryActivity.launchActivity(mActivity, sn);
                //设备版本查询
                break;
            case R.id.device_parameter_query_iv:
                // Same as the version query: passes the stored sn directly, with no status
                // request.
                DeviceParameterQuerySmallUActivity.launchActivity(mActivity, sn);
                //设备参数查询
                break;
            case R.id.not_bound_bound_device_iv:
                // The only launch here that passes a number instead of sn; it is reachable from
                // the unbound layout.
                MineSmallUBindingActivity.launchActivity(mActivity, -1);
                break;
            default:
                break;

        }
    }
}
