/*
 * Shows the version details of the device identified by the sn extra. On create it requests the
 * version info with the shared token and sn. When the reply code is "0" and it contains data, it
 * fills four text views with the version number, release time and description. Any other code
 * shows the server's message, and a network failure leaves the views as the layout set them.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.DeviceVersionInfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.api.MineSmallUService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 版本查看
 */

public class MineSmallUVersionQueryActivity extends BaseActivity implements View.OnClickListener{
    ImageView backIv;
    String sn;
    TextView versionOfTheNow;
    TextView versionNameTv;
    TextView versionDateTv;
    TextView versionContentTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_smallu_version_query);
        setTitileColor(0);
        sn = getIntent().getStringExtra("sn");
        initView();
        // initView must run before initDate because the request callback writes to the views it
        // looks up, and sn must already be set for the request.
        initDate();
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color,this);
    }

    private void initView() {
        backIv = ((ImageView) findViewById(R.id.back_iv));
        versionOfTheNow = ((TextView) findViewById(R.id.version_of_the_now));
        versionNameTv = ((TextView) findViewById(R.id.version_name_tv));
        versionDateTv = ((TextView) findViewById(R.id.version_date_tv));
        versionContentTv = ((TextView) findViewById(R.id.version_content_tv));

        backIv.setOnClickListener(this);
    }

    private void initDate() {

      getDeviceVersionInfo();

    }
    /**
     * The description is shown with each literal backslash-n pair turned into a real line break; a
     * description arriving as "fix A\nfix B" with a literal backslash is displayed on two lines.
     */
    private void showDateView(DeviceVersionInfoBean.DatasBean datas){
        versionOfTheNow.setText("小μ当前版本"+datas.getVersionNo());
        versionNameTv.setText(datas.getVersionNo()+ "更新如下：");
        versionDateTv.setText(datas.getReleaseTime());
        versionContentTv.setText(datas.getDescript().replace("\\n","\n"));
    }
    /**
     * Entry point for other screens; the sn passed here is stored as the intent extra read in
     * onCreate.
     */
    public static void launchActivity(Activity from,String sn){
        Intent intent = new Intent(from, MineSmallUVersionQueryActivity.class);
        intent.putExtra("sn",sn);
        from.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:{
                finish();
                break;
            }
        }
    }
    /**
     * 查询版本信息
     */
    private void getDeviceVersionInfo(){
        // Runs the request on the io scheduler, delivers on the main thread, and binds it to this
        // activity's lifecycle so no result arrives after it ends.
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class).getDeviceVersionInfo(UsiApplication.getUisapplication().getSharedToken(),sn)
                .subscribeOn(Schedulers.io())
                .compose(this.<DeviceVersionInfoBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<DeviceVersionInfoBean>() {
                    @Override
                    public void onSuccess(DeviceVersionInfoBean bean) {
                           if ("0".equals(bean.getResult().getCode())){
                               if (bean.getDatas() != null){
                                  showDateView(bean.getDatas());
                               }
                           }else {
                               // Concatenating with an empty string turns the message into text
                               // even when it is null, so the toast shows "null" rather than
                               // receiving a null value.
                               ToastUtils.showToast(""+bean.getResult().getMsg());
                           }
                    }

                    // A failed request is dropped silently; the views keep whatever the layout
                    // defined.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }
}
