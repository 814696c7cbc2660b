/*
 * Lists the class cameras available for live viewing and opens a stream when one is tapped.
 * initDate fetches the camera list once with the stored token and appends it to liveInfos, which
 * the grid adapter reads. A tap uses the tapped item's camera code to request stream addresses,
 * and the first HLS HD address found is handed to VideoPlayActivity. Both requests run on an IO
 * thread, deliver on the main thread and are bound to this activity's lifecycle. Each one shows
 * the shared progress dialog until it answers.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.ClassLiveAdapter;
import com.alrirel.microschoolparent.Bean.LiveLinkUrlBean;
import com.alrirel.microschoolparent.Info.LiveInfo;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级直播
 */

public class ClassLiveActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ImageView back_iv;
    GridView classlive_gv;
    ClassLiveAdapter adapter;
    MProgressDialog mProgressDialog;
    /**
     * Shared with the adapter; grid positions index directly into this list in onItemClick.
     */
    ArrayList<LiveInfo.DatasBean.ListBean> liveInfos = new ArrayList<>();
    private TextView mNoContentTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classlive);
        setTitileColor(0);
        // The adapter must exist before initView attaches it to the grid.
        adapter = new ClassLiveAdapter(liveInfos, this);
        initView();
        initDate();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is both dismissed and cancelled here so it does not outlive the window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
    }

    private void initView() {
        // MProgressDialog.show both creates and displays the dialog, and initDate shows it again.
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        mNoContentTv = (TextView) findViewById(R.id.no_content_tv);
        classlive_gv = (GridView) findViewById(R.id.classlive_gv);
        classlive_gv.setAdapter(adapter);
        classlive_gv.setOnItemClickListener(this);
        back_iv.setOnClickListener(this);
    }

    private void initDate() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

        ApiManager.getInstance().getApiSimpleService(ApiService.class)
                .getLiveList(UsiApplication.getUisapplication().getSharedToken())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<LiveInfo>() {
                    @Override
                    public void onSuccess(LiveInfo liveInfo) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }

                        // Success is judged by comparing the result code with the zero_code string
                        // resource. A missing result also skips the message toast.
                        if (liveInfo.getResult() != null && getString(R.string.zero_code).equals(liveInfo.getResult().getCode())) {
                            if (liveInfo.getDatas() != null) {
                                List<LiveInfo.DatasBean.ListBean> list = liveInfo.getDatas().getList();
                                if (list != null && list.size() > 0) {
                                    // Items are appended rather than replaced; this runs once per
                                    // activity because initDate is only called from onCreate.
                                    liveInfos.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty or missing list shows the no-content text. A null
                                    // datas leaves the grid blank with no message.
                                    mNoContentTv.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (liveInfo.getResult() != null) {
                                ToastUtils.showToast(liveInfo.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                });


    }

    @Override
    public void setTitileColor(int titileColor) {
        UsiApplication.getUisapplication().setTitileColor(titileColor, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

        Map<String, Object> map = new HashMap<>();
        // The request key is cameraSerial, but the value comes from the tapped item's camera code.
        map.put("cameraSerial", liveInfos.get(position).getCameraCode());
        ApiManager.getInstance().getApiSimpleService(ApiService.class)
                .getLiveLink(map)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<LiveLinkUrlBean>() {
                    @Override
                    public void onSuccess(LiveLinkUrlBean bean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }

                        if (bean.getResult() != null && getString(R.string.zero_code).equals(bean.getResult().getCode())) {
                            if (bean.getDatas() != null && bean.getDatas().getAddressDto() != null && bean.getDatas().getAddressDto().getResult() != null) {

                                // Only the first address entry is used; an empty result list is
                                // reported as the device being offline.
                                if (bean.getDatas().getAddressDto().getResult().size() > 0) {
                                    LiveLinkUrlBean.DatasBean.AddressDtoBean.ResultBean resultBean = bean.getDatas().getAddressDto().getResult().get(0);
                                    // An entry without an HLS HD address shows the live_url_error
                                    // message instead of opening the player.
                                    if (resultBean != null && !TextUtils.isEmpty(resultBean.getHlsHd())) {
                                        VideoPlayActivity.launchActivity(ClassLiveActivity.this, resultBean.getHlsHd());
                                    } else {
                                        ToastUtils.showToast(getString(R.string.live_url_error));
                                    }
                                } else {
                                    ToastUtils.showToast("该设备不在线！");
                                }
                            }
                        } else {
                            if (bean.getResult() != null) {
                                ToastUtils.showToast(bean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }
}
