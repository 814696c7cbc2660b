package com.alrirel.microschoolparent.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.EquipmentNoticeActivity;
import com.alrirel.microschoolparent.Activity.LoginActivity;
import com.alrirel.microschoolparent.Activity.SchoolNoticeActivity;
import com.alrirel.microschoolparent.Activity.StudentTaskNoticeActivity;
import com.alrirel.microschoolparent.Activity.SystemNoticeActivity;
import com.alrirel.microschoolparent.Bean.GetImeiBean;
import com.alrirel.microschoolparent.Bean.ListMessageNewBean;
import com.alrirel.microschoolparent.Bean.MessagecountBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.WatchDeviceTypeBean;
import com.alrirel.microschoolparent.Http.GetImeiHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.ListMessageNewHttp;
import com.alrirel.microschoolparent.Http.MessagecountHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseFragment;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements View.OnClickListener, Interfacebace {
    TextView systemred_iv, kaoqinred_iv, noticered_iv, taskered_iv, equipmentred_iv,
            systemcontent_tv, kaoqincontent_tv, taskcontent_tv, equipmentcontent_tv, noticecontent_tv,
            systemtime_tv, kaoqintime_tv, tasktime_tv, equipmenttime_tv, noticetime_tv;
    LinearLayout system_lay, kaoqin_lay, task_lay, equipment_lay, schoolnotice_lay;
    private MProgressDialog mDialog;
    private View mSystemLineV;
    View equipmentView;
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The dialog is shown before any request starts and is closed only by the list callback in
        // onSucess or onError.
        mDialog = MProgressDialog.show(mActivity, "", "", true);
        mDialog.show();
        // The fragment registers here and unregisters in onDestroy. If initView runs again before
        // onDestroy, a second registration happens.
        EventBus.getDefault().register(this);

        noticered_iv = (TextView) rootView.findViewById(R.id.noticered_iv);
        systemred_iv = (TextView) rootView.findViewById(R.id.systemred_iv);
        kaoqinred_iv = (TextView) rootView.findViewById(R.id.kaoqinred_iv);
        taskered_iv = (TextView) rootView.findViewById(R.id.taskered_iv);
        equipmentred_iv = (TextView) rootView.findViewById(R.id.equipmentred_iv);
        noticecontent_tv = (TextView) rootView.findViewById(R.id.noticecontent_tv);
        systemcontent_tv = (TextView) rootView.findViewById(R.id.systemcontent_tv);
        equipmentcontent_tv = (TextView) rootView.findViewById(R.id.equipmentcontent_tv);
        kaoqincontent_tv = (TextView) rootView.findViewById(R.id.kaoqincontent_tv);
        taskcontent_tv = (TextView) rootView.findViewById(R.id.taskcontent_tv);
        noticetime_tv = (TextView) rootView.findViewById(R.id.noticetime_tv);
        systemtime_tv = (TextView) rootView.findViewById(R.id.systemtime_tv);
        equipmenttime_tv = (TextView) rootView.findViewById(R.id.equipmenttime_tv);
        kaoqintime_tv = (TextView) rootView.findViewById(R.id.kaoqintime_tv);
        tasktime_tv = (TextView) rootView.findViewById(R.id.tasktime_tv);

        schoolnotice_lay = (LinearLayout) rootView.findViewById(R.id.schoolnotice_lay);
        system_lay = (LinearLayout) rootView.findViewById(R.id.system_lay);
        mSystemLineV = rootView.findViewById(R.id.system_line_v);
        equipment_lay = (LinearLayout) rootView.findViewById(R.id.equipment_lay);
        kaoqin_lay = (LinearLayout) rootView.findViewById(R.id.kaoqin_lay);
        task_lay = (LinearLayout)rootView.findViewById(R.id.task_lay);
        equipmentView = rootView.findViewById(R.id.equipment_view);
        schoolnotice_lay.setOnClickListener(this);
        system_lay.setOnClickListener(this);
        equipment_lay.setOnClickListener(this);
        kaoqin_lay.setOnClickListener(this);
        task_lay.setOnClickListener(this);

        // All badges start hidden until the count request returns.
        noticered_iv.setVisibility(View.GONE);
        equipmentred_iv.setVisibility(View.GONE);
        taskered_iv.setVisibility(View.GONE);
        kaoqinred_iv.setVisibility(View.GONE);
        systemred_iv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getMsgData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment ;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = null;
        switch (v.getId()) {
            case R.id.schoolnotice_lay:
                // Without a token, tapping school notices opens the login screen with extra "int"
                // set to 2 instead of the notices. The same check guards the equipment and task
                // rows, while the system row always opens directly.
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    mIntent = new Intent(mActivity, LoginActivity.class);
                    mIntent.putExtra("int", 2);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(mActivity, SchoolNoticeActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.system_lay:
                mIntent = new Intent(mActivity, SystemNoticeActivity.class);
                startActivity(mIntent);
                break;
            case R.id.equipment_lay:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    mIntent = new Intent(mActivity, LoginActivity.class);
                    mIntent.putExtra("int", 2);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(mActivity, EquipmentNoticeActivity.class);
                    startActivity(mIntent);
                }
                break;
            // The attendance row has a click listener but takes no action.
            case R.id.kaoqin_lay:
                break;
            case R.id.task_lay:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    mIntent = new Intent(mActivity, LoginActivity.class);
                    mIntent.putExtra("int", 2);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(mActivity, StudentTaskNoticeActivity.class);
                    startActivity(mIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Login, logout and unread-count events all trigger a full refresh on the main thread, since
     * the handlers update views. These subscriptions stay active until onDestroy, so they outlive
     * the view and can refresh detached views.
     */
    @Subscriber(tag = "login", mode = ThreadMode.MAIN)
    private void login(String msg) {
        getMsgData();
    }

    @Subscriber(tag = "update_message_unread_count", mode = ThreadMode.MAIN)
    private void updateMessage(String msg) {
        getMsgData();
    }

    @Subscriber(tag = "logout", mode = ThreadMode.MAIN)
    private void logOut(String msg) {
        getMsgData();
    }

    /**
     * 查询请求
     */
    private void getMsgData() {
        getMsgCount();
        getDeviceType();
        getListMessageNew();
    }

    private void getDeviceType() {
        // The device row and both separator lines are hidden when logged out, so after a logout
        // event the row added for a previous login disappears.
        if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
            equipment_lay.setVisibility(View.GONE);
            equipmentView.setVisibility(View.GONE);
            mSystemLineV.setVisibility(View.GONE);
            return;
        }
        GetImeiHttp getImeiHttp = new GetImeiHttp();
        getImeiHttp.getSchoolState(UsiApplication.getUisapplication().getSharedToken(), retrofit, new Interfacebace<GetImeiBean>() {
            @Override
            public void onSucess(GetImeiBean bean, int requestType) {
                // The device row is changed only when both requests return code "0". On any other
                // code, or on failure, it keeps its previous visibility.
                if (bean.getResult() != null) {
                    if ("0".equals(bean.getResult().getCode())) {
                        String deviceIMEI = bean.getDatas().getImei();
                        //通过IMEI获取设备类型
                        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getWatchDeviceType(deviceIMEI)
                                .subscribeOn(Schedulers.io())
                                .compose(bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriberCallBack<WatchDeviceTypeBean>() {
                                    @Override
                                    public void onSuccess(WatchDeviceTypeBean bean) {
                                        if (bean.getResult() != null) {
                                            if ("0".equals(bean.getResult().getCode())) {
                                                if (bean.getDatas() != null) {
                                                    // The device row and its separators are shown only
                                                    // for device type "1"; any other type, or missing
                                                    // data, hides them.
                                                    if ("1".equals(bean.getDatas().getType())) {
                                                        equipment_lay.setVisibility(View.VISIBLE);
                                                        equipmentView.setVisibility(View.VISIBLE);
                                                        mSystemLineV.setVisibility(View.VISIBLE);
                                                    } else {
                                                        equipment_lay.setVisibility(View.GONE);
                                                        equipmentView.setVisibility(View.GONE);
                                                        mSystemLineV.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    equipment_lay.setVisibility(View.GONE);
                                                    equipmentView.setVisibility(View.GONE);
                                                    mSystemLineV.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        ToastUtils.showToast(t.getMessage());
                                    }
                                });
                    }
                }
            }

            @Override
            public void onError(Throwable bean, int requestType) {

            }
        }, 3);
    }

    private void getListMessageNew() {
        ListMessageNewHttp listMouldHttp = new ListMessageNewHttp();
        listMouldHttp.getListMessageNewIn(UsiApplication.getUisapplication().getSharedToken(), retrofit, this, 1);
    }

    private void getMsgCount() {
        MessagecountHttp listClassHttp = new MessagecountHttp();
        // The count request sends an empty string in place of the token, and its request type is
        // 1, the same as the list request. It uses its own callback, so it never reaches onSucess
        // of this fragment.
        listClassHttp.getListChoseInfo("", retrofit, new Interfacebace<MessagecountBean>() {
            @Override
            public void onSucess(MessagecountBean bean, int requestType) {
                // The count response is compared against the zero_code string resource rather than
                // a literal. getResult, getDatas and getMessageCountDto are dereferenced without
                // null checks.
                if (TextUtils.equals(getString(R.string.zero_code), bean.getResult().getCode())) {
                    if (bean.getDatas().getMessageCountDto().getSystemCount() > 0) {
                        systemred_iv.setVisibility(View.VISIBLE);
                        // Counts above 99 are capped in the badge, for example 150 shows as "99+"
                        // while 42 shows as "42". Zero or negative counts hide the badge.
                        if (bean.getDatas().getMessageCountDto().getSystemCount() > 99) {
                            systemred_iv.setText("99+");
                        } else {
                            systemred_iv.setText(bean.getDatas().getMessageCountDto().getSystemCount() + "");
                        }
                    } else {
                        systemred_iv.setVisibility(View.GONE);
                    }
                    if (bean.getDatas().getMessageCountDto().getSchoolCount() > 0) {
                        noticered_iv.setVisibility(View.VISIBLE);
                        if (bean.getDatas().getMessageCountDto().getSchoolCount() > 99) {
                            noticered_iv.setText("99+");
                        } else {
                            noticered_iv.setText(bean.getDatas().getMessageCountDto().getSchoolCount() + "");
                        }
                    } else {
                        noticered_iv.setVisibility(View.GONE);
                    }
                    if (bean.getDatas().getMessageCountDto().getDeviceCount() > 0) {
                        equipmentred_iv.setVisibility(View.VISIBLE);
                        if (bean.getDatas().getMessageCountDto().getDeviceCount() > 99) {
                            equipmentred_iv.setText("99+");
                        } else {
                            equipmentred_iv.setText(bean.getDatas().getMessageCountDto().getDeviceCount() + "");
                        }
                    } else {
                        equipmentred_iv.setVisibility(View.GONE);
                    }
                    if (bean.getDatas().getMessageCountDto().getHomeworkCount() > 0) {
                        taskered_iv.setVisibility(View.VISIBLE);
                        if (bean.getDatas().getMessageCountDto().getHomeworkCount() > 99) {
                            taskered_iv.setText("99+");
                        } else {
                            taskered_iv.setText(bean.getDatas().getMessageCountDto().getHomeworkCount() + "");
                        }
                    } else {
                        taskered_iv.setVisibility(View.GONE);
                    }
                    if (bean.getDatas().getMessageCountDto().getCheckCount() > 0) {
                        kaoqinred_iv.setVisibility(View.VISIBLE);
                        if (bean.getDatas().getMessageCountDto().getCheckCount() > 99) {
                            kaoqinred_iv.setText("99+");
                        } else {
                            kaoqinred_iv.setText(bean.getDatas().getMessageCountDto().getCheckCount() + "");
                        }
                    } else {
                        kaoqinred_iv.setVisibility(View.GONE);
                    }
                } else {
                    systemred_iv.setVisibility(View.GONE);
                    noticered_iv.setVisibility(View.GONE);
                    equipmentred_iv.setVisibility(View.GONE);
                    taskered_iv.setVisibility(View.GONE);
                    kaoqinred_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable bean, int requestType) {
                systemred_iv.setVisibility(View.GONE);
                noticered_iv.setVisibility(View.GONE);
                equipmentred_iv.setVisibility(View.GONE);
                taskered_iv.setVisibility(View.GONE);
                kaoqinred_iv.setVisibility(View.GONE);
            }
        }, 1);
    }


    @Override
    public void onSucess(Object bean, int requestType) {
        dissDialog();
        // The shared Interfacebace callback is used only by getListMessageNew, which passes
        // request type 1; other request types are ignored here except for closing the dialog. Only
        // this list request closes the progress dialog, so a failure of the count or device-type
        // request alone leaves it showing.
        if (requestType == 1) {
            ListMessageNewBean listMessageNewBean = (ListMessageNewBean) bean;
            if (listMessageNewBean.getResult().getCode().equals("0")) {
                if (listMessageNewBean.getDatas() != null) {
                    setMessageDate(listMessageNewBean.getDatas());
                }
            } else if (listMessageNewBean.getResult().getCode().equals("0002")) {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            } else {
                ToastUtils.showToast(listMessageNewBean.getResult().getMsg());
            }
        }
    }

    private void setMessageDate(ListMessageNewBean.DatasBean bean) {
        // Without a token, only the first list entry is shown, and always in the system row
        // regardless of its type. All unread badges are hidden because counts are not meaningful
        // for a logged-out user.
        if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
            // The empty check must come before get(0) to avoid an IndexOutOfBoundsException on an
            // empty list.
            if (!bean.getMessageListInfoDtoList().isEmpty()
                    && !TextUtils.isEmpty(bean.getMessageListInfoDtoList().get(0).getContent())) {
                systemcontent_tv.setText("" + bean.getMessageListInfoDtoList().get(0).getContent());
                systemtime_tv.setText("" + bean.getMessageListInfoDtoList().get(0).getDate());
            } else {
                systemcontent_tv.setText("暂无消息");
                systemtime_tv.setText("");
            }
            noticered_iv.setVisibility(View.GONE);
            equipmentred_iv.setVisibility(View.GONE);
            taskered_iv.setVisibility(View.GONE);
            kaoqinred_iv.setVisibility(View.GONE);
            systemred_iv.setVisibility(View.GONE);
        } else {
            // When logged in, each entry overwrites the row matching its type, so if the list
            // holds two entries of the same type, the later one wins. Rows with no entry in the
            // list keep whatever text they showed before this refresh.
            for (int i = 0; i < bean.getMessageListInfoDtoList().size(); i++) {
                // Integer.parseInt throws NumberFormatException if a message type is null or not
                // numeric, which aborts the whole loop. Types outside 1 to 5 are skipped and leave
                // their rows unchanged.
                switch (Integer.parseInt(bean.getMessageListInfoDtoList().get(i).getType())) {
                    case 1://系统通知
                        if (!TextUtils.isEmpty(bean.getMessageListInfoDtoList().get(i).getContent())) {
                            systemcontent_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getContent());
                            systemtime_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getDate());
                        } else {
                            systemcontent_tv.setText("暂无消息");
                            systemtime_tv.setText("");
                        }
                        break;
                    case 2://学校通知
                        if (!TextUtils.isEmpty(bean.getMessageListInfoDtoList().get(i).getContent())) {
                            noticecontent_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getContent());
                            noticetime_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getDate());
                        } else {
                            noticecontent_tv.setText("暂无消息");
                            noticetime_tv.setText("");
                        }

                        break;
                    case 3://设备消息
                        if (!TextUtils.isEmpty(bean.getMessageListInfoDtoList().get(i).getContent())) {
                            equipmentcontent_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getContent());
                            equipmenttime_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getDate());
                        } else {
                            equipmentcontent_tv.setText("暂无消息");
                            equipmenttime_tv.setText("");
                        }

                        break;
                    case 4://任务通知
                        if (!TextUtils.isEmpty(bean.getMessageListInfoDtoList().get(i).getContent())) {
                            taskcontent_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getContent());
                            tasktime_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getDate());
                        } else {
                            taskcontent_tv.setText("暂无消息");
                            tasktime_tv.setText("");
                        }

                        break;
                    case 5://课堂考勤
                        if (!TextUtils.isEmpty(bean.getMessageListInfoDtoList().get(i).getContent())) {
                            kaoqincontent_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getContent());
                            kaoqintime_tv.setText("" + bean.getMessageListInfoDtoList().get(i).getDate());
                        } else {
                            kaoqincontent_tv.setText("暂无消息");
                            kaoqintime_tv.setText("");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onError(Throwable bean, int requestType) {
        dissDialog();
    }

    private void dissDialog() {
        // The isShowing check lets onSucess and onError call this repeatedly, for example after
        // later refresh events, without dismissing an already closed dialog.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
