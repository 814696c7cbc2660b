/*
 * Shows the current network settings and the list of sleep periods for one device, identified by
 * the sn extra. launchActivity is the entry point that puts sn into the intent, and onCreate reads
 * it before getQualerixParams sends it with the stored token. On a "0" result code, the Wi-Fi and
 * server fields are filled and the period list is appended to the list the adapter already holds.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.SmallUDormancyTimeAdapter;
import com.alrirel.microschoolparent.Bean.QualerixParamsBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MyListView;
import com.alrirel.microschoolparent.api.MineSmallUService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceParameterQuerySmallUActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Owned here and shared with the adapter created in initView, so rows are added to this same
     * list.
     */
    List<QualerixParamsBean.DatasBean.TimeListBean> list = new ArrayList<>();
    SmallUDormancyTimeAdapter adapter;

    ImageView backIv;
    MyListView dormancyTimesLv;
    TextView wifiNowTv;
    TextView ipNowTv;

    /**
     * Read from the intent extra set by launchActivity; it is null if the activity is started
     * without that extra.
     */
    String sn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_parameter_query_smallu);
        setTitileColor(0);
        sn = getIntent().getStringExtra("sn");
        initView();
        initDate();
    }

    @Override
    public void setTitileColor(int titileColor) {
        UsiApplication.getUisapplication().setTitileColor(titileColor, this);
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.back_iv);
        dormancyTimesLv = (MyListView) findViewById(R.id.dormancy_times_lv);
        wifiNowTv = (TextView) findViewById(R.id.wifi_now_tv);
        ipNowTv = (TextView) findViewById(R.id.ip_now_tv);

        backIv.setOnClickListener(this);

        // The adapter is built over the list field before any data arrives and is filled later in
        // place.
        adapter = new SmallUDormancyTimeAdapter(this, list);
        dormancyTimesLv.setAdapter(adapter);
    }

    private void initDate() {

        getQualerixParams();
    }

    private void shouDateView(QualerixParamsBean.DatasBean datasBean) {


        // An empty or null Wi-Fi name shows a "no Wi-Fi" placeholder instead of a blank field.
        if (TextUtils.isEmpty(datasBean.getWifiName())) {
            wifiNowTv.setText("当前无wifi");
        } else {

            wifiNowTv.setText(datasBean.getWifiName());
        }

        // The server name is what fills the IP field.
        ipNowTv.setText(datasBean.getServerName());

    }

    public static void launchActivity(Activity activity, String sn) {
        Intent intent = new Intent(activity, DeviceParameterQuerySmallUActivity.class);
        intent.putExtra("sn", sn);
        activity.startActivity(intent);
    }

    /**
     * 请求数据
     */
    private void getQualerixParams() {

        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getQualerixParams(UsiApplication.getUisapplication().getSharedToken(), sn)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<QualerixParamsBean>() {
                    @Override
                    public void onSuccess(QualerixParamsBean qualerixParamsBean) {
                        if ("0".equals(qualerixParamsBean.getResult().getCode())) {
                            if (qualerixParamsBean.getDatas() != null) {

                                shouDateView(qualerixParamsBean.getDatas());

                                // Rows are only added when the list is non-empty. Because the
                                // request runs once per activity, appending does not duplicate
                                // them.
                                if (qualerixParamsBean.getDatas().getTimeList().size() > 0) {

                                    list.addAll(qualerixParamsBean.getDatas().getTimeList());
                                    // notifyDataSetInvalidated makes the list view rebuild its
                                    // rows from the updated list.
                                    adapter.notifyDataSetInvalidated();

                                }
                            }
                        } else {
                            // Any code other than "0" shows the server's message as a toast.
                            ToastUtils.showToast("" + qualerixParamsBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast("网络请求失败");
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
