/*
 * One SOS alarm: what the watch reported, and the handling records below it (voice clips,
 * pictures, notes). Opened from the SOS list with the alarm's id and session, or from the SOS push
 * with the message id alone, in which case the session comes with the alarm's details. "Seek help
 * again" opens SOSSeekHelpAgainActivity for the session; coming back reloads the records.
 * Opening it marks the alarm read.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.Watch4G.SosOperateListAdapter;
import com.alrirel.microschoolparent.Bean.Watch4GBean.GetSOSOperateListBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SosAlarmInfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MyEnventListView;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one SOS alarm through two requests keyed by the same message id: getSosAlarmInfo fills the
 * time, content and description once from onCreate, and getSOSOperateList refills the handling
 * records on every onResume, which covers both the first start and each return from another
 * screen. sosSessionId is shared state: the list launcher supplies it, the push launcher leaves it
 * null, and the info reply fills it in then. The seek-help-again button passes on whatever session
 * is known at that moment. Both requests are tied to this activity's lifecycle and post their
 * results on the main thread.
 */
public class SOSDetailAcitivity extends BaseActivity implements View.OnClickListener {

    private TextView timeTv;
    private TextView contentTv;
    private TextView descTv;
    private String msgId;
    private String sosSessionId;
    /**
     * Created once and handed to the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter always reads the same list object.
     */
    private final List<GetSOSOperateListBean.DatasBean.DealListBean> dealList = new ArrayList<>();
    private SosOperateListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sosdetail);
        LightStatusBarUtils.StatusBar(this);
        // Both launchers set msgId; only the list launcher sets SOSSessionId, so a screen opened
        // from a push starts with a null session.
        msgId = getIntent().getStringExtra("msgId");
        sosSessionId = getIntent().getStringExtra("SOSSessionId");
        timeTv = (TextView) findViewById(R.id.time_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        descTv = (TextView) findViewById(R.id.desc_tv);
        MyEnventListView listView = (MyEnventListView) findViewById(R.id.operate_lv);
        adapter = new SosOperateListAdapter(this, dealList, listView);
        listView.setAdapter(adapter);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.seek_help_again_tv).setOnClickListener(this);
        // Alarm info loads only here, while the records load in onResume, which runs right after
        // onCreate on first start.
        getSosAlarmInfo();
        DetailElectronicFenceCallPoliceActivity.setMessageStatus(this, msgId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSOSOperateList();
    }

    private void getSosAlarmInfo() {
        ApiManager.getInstance()
                .getApiWatch4GService(Watch4GService.class)
                .getSosAlarmInfo(msgId)
                .subscribeOn(Schedulers.io())
                .compose(this.<SosAlarmInfoBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SosAlarmInfoBean>() {
                    @Override
                    public void onSuccess(SosAlarmInfoBean model) {
                        // Code "0" means success; any other code shows the server's message and
                        // leaves the fields as they were.
                        if (!"0".equals(model.getResult().getCode())) {
                            ToastUtils.showToast(model.getResult().getMsg());
                        } else if (model.getDatas() != null) {
                            SosAlarmInfoBean.DatasBean datas = model.getDatas();
                            timeTv.setText(datas.getTime());
                            contentTv.setText(datas.getContent());
                            descTv.setText(datas.getDesc());
                            // Only a missing session is filled; one given by the list launcher is
                            // kept even if the reply carries a different one.
                            if (sosSessionId == null) {
                                sosSessionId = datas.getSOSSessionId();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e("getSosAlarmInfo " + e);
                    }
                });
    }

    /**
     * Replaces the shown records with the server's current list. An error code shows its message
     * and keeps the old rows; a reply without datas or without a deal list changes nothing.
     */
    private void getSOSOperateList() {
        ApiManager.getInstance()
                .getApiWatch4GService(Watch4GService.class)
                .getSOSOperateList(msgId)
                .subscribeOn(Schedulers.io())
                .compose(this.<GetSOSOperateListBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<GetSOSOperateListBean>() {
                    @Override
                    public void onSuccess(GetSOSOperateListBean model) {
                        if (!"0".equals(model.getResult().getCode())) {
                            ToastUtils.showToast(model.getResult().getMsg());
                        } else if (model.getDatas() != null && model.getDatas().getDealList() != null) {
                            // Clearing first keeps the rows from doubling on each resume;
                            // notifyDataSetChanged then redraws the list from the refilled data.
                            dealList.clear();
                            dealList.addAll(model.getDatas().getDealList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only logged, and the rows from the last good reply stay on
                        // screen.
                        AppLog.e("getSOSOperateList " + e);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.seek_help_again_tv:
                // From a push, the session stays null until getSosAlarmInfo has succeeded.
                SOSSeekHelpAgainActivity.launchActivity(this, sosSessionId);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitileColor(int color) {

    }

    /**
     * For the SOS list, which already knows both the alarm id and its session.
     */
    public static void launchActivity(Activity activity, String id, String SOSSessionId) {
        Intent intent = new Intent(activity, SOSDetailAcitivity.class);
        intent.putExtra("msgId", id);
        intent.putExtra("SOSSessionId", SOSSessionId);
        activity.startActivity(intent);
    }

    /**
     * For a push, where no activity is at hand; Android requires FLAG_ACTIVITY_NEW_TASK when
     * starting an activity from an application context.
     */
    public static void launchActivity(Application application, String msgId) {
        Intent intent = new Intent(application, SOSDetailAcitivity.class);
        intent.putExtra("msgId", msgId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
