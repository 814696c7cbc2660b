/*
 * Shows one system message passed in through the intent and tells the server it has been read.
 * launchActivity packs the message under the "details" extra, and onCreate reads it back, looks up
 * the views, wires the back button and fills the text in init. init only runs its work when the
 * extra was present. Once the server accepts the read mark, an empty event tagged
 * "update_message_unread_count" is posted, which SystemNoticeActivity.updateMessage listens for to
 * reload its list.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.SystemListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SystemMessageDetailsActivity extends BaseActivity {

    private ImageView   mGoBackIv;
    private TextView    mTitleNameTv;
    private TextView    mContextTv;
    private TextView    mCreateTimeTv;
    private TextView    mTitleTv;

    private SystemListBean.DatasBean.SystemMessageListBean   bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_messge_details);
        EventBus.getDefault().register(this);

        StatusBarUtils.setStatusLucency(this, true);
        // May be null if the activity was started without the "details" extra; init then leaves
        // the text views empty and sends no request.
        bean = getIntent().getParcelableExtra("details");
        // initView must run before initEvent and init, because both use the view fields it looks
        // up.
        initView();
        initEvent();
        init();
    }

    private void init() {
        mTitleNameTv.setText(R.string.details);
        if(bean!=null){
            mContextTv.setText(bean.getContext());
            mCreateTimeTv.setText(bean.getCreateTime());
            mTitleTv.setText(bean.getTitle());
            // The request body carries only the message id, under the key "messageId".
            Map<String, Object> map = new HashMap<>();
            map.put("messageId", bean.getId());
            // The call runs on an io thread and its answer is handled on the main thread;
            // compose(bindToLifecycle()) links the subscription to this activity's lifecycle.
            ApiManager.getInstance().getApiSimpleService(ApiService.class).signSystemMessageRead(map)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                        @Override
                        public void onSuccess(ParcelResultBean result) {
                            // The payload is empty; subscribers such as
                            // SystemNoticeActivity.updateMessage match on the tag alone.
                            EventBus.getDefault().post("", "update_message_unread_count");
                        }

                        @Override
                        public void onFailure(Throwable e) {

                        }
                    });
        }
    }

    public static void launchActivity(Activity activity, SystemListBean.DatasBean.SystemMessageListBean systemMessageListBean) {
        Intent intent = new Intent(activity, SystemMessageDetailsActivity.class);
        // The key must match the one read back in onCreate.
        intent.putExtra("details", systemMessageListBean);
        activity.startActivity(intent);
    }


    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initView() {
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mContextTv = (TextView) findViewById(R.id.context_tv);
        mCreateTimeTv = (TextView) findViewById(R.id.crete_time_tv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
    }

    @Override
    public void setTitileColor(int color) {
    }

    @Override
    protected void onDestroy() {
        // Balances the register call made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
