/*
 * One fence alarm from the fence alarm list: its title, time and content; opening it marks the
 * alarm read.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.Watch4GBean.GetFenceRemindListBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SetMessageStatusBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Puts one fence alarm on screen from four string extras and reports it read to the server as the
 * screen is created. launchActivity writes the title, time, content and msgId keys from a list
 * item, and onCreate reads the same keys back, so a key renamed on one side shows an empty field
 * on the other. The read report is a static method that takes the calling activity, so the request
 * is bound to whichever screen asks for it.
 */
public class DetailElectronicFenceCallPoliceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_electronic_fence_call_police);
        LightStatusBarUtils.StatusBar(this);
        ((TextView) findViewById(R.id.record_title_tv)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.write_time_tv)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.record_content_tv)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.back_iv).setOnClickListener(this);
        // The id comes from the msgId extra, and the request goes out every time onCreate runs,
        // including when the activity is re-created.
        setMessageStatus(this, getIntent().getStringExtra("msgId"));
    }

    /** Marks the watch message (fence or SOS alarm) read; the SOS detail uses it too. */
    static void setMessageStatus(BaseActivity activity, String msgId) {
        // The call runs on the io scheduler and its reply is handled on the main thread, where the
        // toast can be shown; bindToLifecycle ends the subscription with the given activity's
        // lifecycle.
        ApiManager.getInstance()
                .getApiWatch4GService(Watch4GService.class)
                .setMessageStatus(msgId)
                .subscribeOn(Schedulers.io())
                .compose(activity.<SetMessageStatusBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SetMessageStatusBean>() {
                    @Override
                    public void onSuccess(SetMessageStatusBean model) {
                        // Code "0" counts as success and shows nothing; any other code shows the
                        // server's message. Comparing from the literal keeps a null code from
                        // throwing.
                        if (!"0".equals(model.getResult().getCode())) {
                            ToastUtils.showToast(model.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request is only logged, so the user sees nothing.
                        AppLog.e("setMessageStatus " + e);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    public void setTitileColor(int color) {

    }

    /**
     * Copies the item's fields into the extras that onCreate reads; the item's id travels under
     * the msgId key.
     */
    public static void launchActivity(Activity activity, GetFenceRemindListBean.DatasBean datasBean) {
        Intent intent = new Intent(activity, DetailElectronicFenceCallPoliceActivity.class);
        intent.putExtra("title", datasBean.getTitle());
        intent.putExtra("time", datasBean.getTime());
        intent.putExtra("content", datasBean.getContent());
        intent.putExtra("msgId", datasBean.getId());
        activity.startActivity(intent);
    }
}
