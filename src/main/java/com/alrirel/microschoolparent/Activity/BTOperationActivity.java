/*
 * Lists nearby Bluetooth devices through the SDK binder and lets the user pick one to bind or
 * connect. A scan starts on every resume and on each refresh tap, and a timer stops it after 10
 * seconds. Found devices go into mBTDevices, which the adapter shows below a header row. Tapping a
 * row makes it mCurrentBTBean and enables the connect button. With isBundle, the chosen MAC
 * address is exchanged on the server for a serial, which is then bound to the chosen student.
 * Otherwise a Bluetooth connection is opened, and with mIsOperateWIFI a successful connection
 * leads on to the WiFi screen.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.alrirel.microschoolparent.Bean.BTDeviceInfoBean;
import com.alrirel.microschoolparent.Bean.GetQualerixSnBean;
import com.alrirel.microschoolparent.Bean.MineSmallUBindingBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.api.MineSmallUService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * Screen that scans for nearby Bluetooth devices for 10 seconds and lets the user pick one; with
 * isBundle set, the pick is bound to the account through the server, otherwise a Bluetooth
 * connection is opened by device address.
 */
public class BTOperationActivity extends BaseActivity {

    private ImageView mGoBackIv;
    private TextView mTitleNameTv;
    private SwipeMenuRecyclerView mBTListRv;
    private View mHeaderView;
    private TextView mRefreshTv;
    private TextView mSeekTv;
    private ImageView mSeekLoadingIv;
    private TextView mBtConnectTv;
    private BTItemAdapter mBTItemAdapter;
    /**
     * When true, the title uses the WiFi step text, and a successful connection opens
     * WIFIOperationActivity.
     */
    private boolean mIsOperateWIFI; //是连接wifi还是仅仅连接的蓝牙
    /**
     * The row the user last tapped. It is null until a tap and after each scanBT reset, and the
     * connect button does nothing while it is null.
     */
    private BTDeviceInfoBean mCurrentBTBean;
    /**
     * Chooses the server binding path over a direct Bluetooth connection when the connect button
     * is tapped.
     */
    private boolean isBundle;
    //保存扫描的蓝牙设备
    private List<BTDeviceInfoBean> mBTDevices = new ArrayList<>();
    /**
     * Handle for the 10-second scan cutoff, kept so it can be disposed before it is replaced and
     * when the screen is destroyed.
     */
    private Disposable mScanTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_operation);
        StatusBarUtils.setStatusLucency(this, true);
        // Both extras default to false when absent; launchActivity always sets them.
        mIsOperateWIFI = getIntent().getBooleanExtra("mIsOperateWIFI", false);
        isBundle = getIntent().getBooleanExtra("isBundle", false);
        initView();
        initEvent();
        EventBus.getDefault().register(this);
    }

    @Override
    public void setTitileColor(int titileColor) {

    }

    @Override
    protected void onResume() {
        // Scanning here means that coming back from another screen clears the list and the
        // selection and searches again.
        scanBT();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK's Bluetooth link and cancels a pending cutoff timer, so the timer
        // cannot update views after the screen is gone.
        QualerixMobileSDK.binder.releaseBT();
        if (mScanTimer != null) mScanTimer.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanBT();
            }
        });
        mBtConnectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentBTBean != null) {
                    if (isBundle) {
                        // Binding looks the serial up by the device MAC address; a direct
                        // connection opens the device at that address.
                        getQualerixSn(mCurrentBTBean.getAddress());
                        AppLog.e("MAC " + mCurrentBTBean.getAddress());
                    } else
                        connectBT(mCurrentBTBean.getAddress());
                }
            }
        });
    }

    private void initView() {
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mTitleNameTv.setText(getString(mIsOperateWIFI ? R.string.connect_wifi_2m3 : R.string.connect_bt_2m2));
        initHeaderView();
        mBTListRv = (SwipeMenuRecyclerView) findViewById(R.id.bt_list_rv);
        // The header takes the list's first row, so a layout position is one more than the index
        // in mBTDevices.
        mBTListRv.addHeaderView(mHeaderView);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this, 60));
        View footerView = new View(this);
        footerView.setLayoutParams(layoutParams);
        // A blank footer 60dp high sits below the last device row.
        mBTListRv.addFooterView(footerView);
        mBTItemAdapter = new BTItemAdapter();
        mBTListRv.setLayoutManager(new LinearLayoutManager(this));
        mBTListRv.setAdapter(mBTItemAdapter);
        mBtConnectTv = (TextView) findViewById(R.id.bt_connect_tv);
        // Before any scan runs, this shows the no-devices text and hides the loading image.
        searchStopped();
    }

    private void initHeaderView() {
        mHeaderView = View.inflate(this, R.layout.bt_list_header_layout, null);
        mSeekTv = (TextView) mHeaderView.findViewById(R.id.seek_tv);
        mRefreshTv = (TextView) mHeaderView.findViewById(R.id.refresh_tv);
        mSeekLoadingIv = (ImageView) mHeaderView.findViewById(R.id.seek_loading_iv);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        TextView connectBtTv = (TextView) mHeaderView.findViewById(R.id.connect_bt_tv);
        TextView describeTv = (TextView) mHeaderView.findViewById(R.id.describe_tv);
        connectBtTv.setText(getString(R.string.bt_connect));
        describeTv.setText(getString(R.string.make_sure_the_bluetooth_is_open));
    }

    public static void launchActivity(Activity activity, boolean mIsOperateWIFI, boolean isBundle) {
        Intent btOperationIntent = new Intent(activity, BTOperationActivity.class);
        btOperationIntent.putExtra("mIsOperateWIFI", mIsOperateWIFI);
        btOperationIntent.putExtra("isBundle", isBundle);
        activity.startActivity(btOperationIntent);
    }

    private void searchStopped() {
        // The text depends only on whether the current scan has added any device so far.
        mSeekTv.setText(mBTDevices.size() > 0 ? "检测到以下设备" : "未检测到设备");
        // The cast expects the image's drawable to be an AnimationDrawable; with no drawable, the
        // animation and visibility are left unchanged.
        AnimationDrawable keyFrameAnimation = (AnimationDrawable) mSeekLoadingIv.getDrawable();
        if (keyFrameAnimation != null) {
            keyFrameAnimation.stop();
            mSeekLoadingIv.setVisibility(View.GONE);
        }
    }

    private void searchStart() {
        mSeekTv.setText("正在搜索");
        AnimationDrawable keyFrameAnimation = (AnimationDrawable) mSeekLoadingIv.getDrawable();
        if (keyFrameAnimation != null) {
            mSeekLoadingIv.setVisibility(View.VISIBLE);
            keyFrameAnimation.start();
        }
    }

    class BTItemAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(BTOperationActivity.this, R.layout.bt_device_item_layout, null);
            return new ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).setData(position);
        }

        @Override
        public int getItemCount() {
            return mBTDevices.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView mNameTv;
            private final ImageView mConnectOkIv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                mNameTv = (TextView) itemView.findViewById(R.id.name_tv);
                mConnectOkIv = (ImageView) itemView.findViewById(R.id.connect_ok_iv);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 列表第一项是头部视图
                        int position = getLayoutPosition() - 1;
                        // The header offset is removed first: a tap at layout position 3 selects
                        // mBTDevices index 2.
                        BTDeviceInfoBean btDeviceInfoBean = mBTDevices.get(position);
                        // Devices are matched by list entry, so tapping the device that is already
                        // selected does nothing.
                        if (mCurrentBTBean != btDeviceInfoBean) {
                            if (mCurrentBTBean != null) {
                                // The previously selected entry loses its flag and its row is
                                // redrawn, so the old check mark disappears.
                                mCurrentBTBean.setConnectOk(false);
                                mBTItemAdapter.notifyItemChanged(mBTDevices.indexOf(mCurrentBTBean));
                            }
                            mCurrentBTBean = btDeviceInfoBean;
                            // The item selected before loses its check mark and the new item gets it,
                            // so only one row shows as checked.
                            mBTDevices.get(getLayoutPosition() - 1).setConnectOk(true);
                            mBTItemAdapter.notifyItemChanged(getLayoutPosition() - 1);
                            // The connect button is enabled only once a device has been selected.
                            mBtConnectTv.setEnabled(true);
                        }
                    }
                });
            }

            public void setData(int position) {
                BTDeviceInfoBean btDeviceInfoBean = mBTDevices.get(position);
                mNameTv.setText(btDeviceInfoBean.getName());
                // Resource 0 clears the check mark; this matters because recycled holders would
                // otherwise keep the image of an earlier row.
                mConnectOkIv.setImageResource(mBTDevices.get(position).isConnectOk() ? R.mipmap.icon_dg : 0);
            }
        }
    }

    /**
     * 开始扫描蓝牙设备
     */
    private void scanBT() {
        // Selection, list and button are reset before searching, so no entry from an earlier scan
        // can be connected.
        mCurrentBTBean = null;
        mBTDevices.clear();
        mBTItemAdapter.notifyDataSetChanged();
        mBtConnectTv.setEnabled(false);
        searchStart();
        // Any running scan is stopped and the previous connection released before a new scan
        // starts.
        QualerixMobileSDK.binder.stopBTScanAndClearList();
        QualerixMobileSDK.binder.releaseBT();
        QualerixMobileSDK.binder.startBTScan("", new IBTScanCallBack() {
            @Override
            public void onNewDevicesFound(BTDeviceBean btDeviceBean) {
                // Every report adds a new entry; nothing here filters repeats, so a device
                // reported twice is listed twice.
                BTDeviceInfoBean btDeviceInfoBean = new BTDeviceInfoBean();
                btDeviceInfoBean.setName(btDeviceBean.getName());
                btDeviceInfoBean.setAddress(btDeviceBean.getAddress());
                mBTDevices.add(btDeviceInfoBean);
                // The adapter is notified on the UI thread, because views may only be touched
                // there, wherever the callback arrives.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The new entry is the last one, so with 4 devices listed the inserted
                        // index is 3.
                        mBTItemAdapter.notifyItemInserted(mBTDevices.size() - 1);
                    }
                });
            }
        });

        // The scan is cut off after 10 seconds on the main thread. An earlier timer is disposed
        // here, and the current one in onDestroy.
        if (mScanTimer != null) mScanTimer.dispose();
        mScanTimer = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // This clears the SDK's own list only; mBTDevices keeps the found devices,
                        // so they stay visible and selectable.
                        QualerixMobileSDK.binder.stopBTScanAndClearList();
                        searchStopped();
                    }
                });
    }

    /**
     * Asks the server for the serial that matches a MAC address. The request runs on the IO
     * scheduler, the result is handled on the main thread, and bindToLifecycle drops it once the
     * screen ends. Result code "0" passes the serial on to getBinding; any other code shows the
     * server message, and a network failure is only logged.
     */
    private void getQualerixSn(String address) {
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getQualerixSn(address)
                .subscribeOn(Schedulers.io())
                .compose(this.<GetQualerixSnBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<GetQualerixSnBean>() {
                    @Override
                    public void onSuccess(GetQualerixSnBean getQualerixSnBean) {
                        AppLog.e(" " + getQualerixSnBean.getResult().getCode());
                        if ("0".equals(getQualerixSnBean.getResult().getCode())) {
                            AppLog.e(" SN " + getQualerixSnBean.getDatas());
                            // The serial from the server becomes the identifier that getBinding
                            // sends.
                            getBinding(getQualerixSnBean.getDatas());
                        } else {
                            ToastUtils.showToast(getQualerixSnBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e(" " + e.toString());
                    }
                });
    }

    /**
     * Binds the device identifier to the current account. It sends the shared token, the chosen
     * student id and the school id stored in the application object. On result code "0" it posts
     * the "Binding" event and closes this screen. Any other code shows the server message, and a
     * failure is only logged.
     */
    private void getBinding(String address) {
        ApiManager.getInstance().getApiMineSmallUService(MineSmallUService.class)
                .getBinding(UsiApplication.getUisapplication().getSharedToken(),
                        address, UsiApplication.getUisapplication().getChoseStudentId(),
                        UsiApplication.getUisapplication().getShareSchoolId())
                .subscribeOn(Schedulers.io())
                .compose(this.<MineSmallUBindingBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<MineSmallUBindingBean>() {
                    @Override
                    public void onSuccess(MineSmallUBindingBean mineSmallUBindingBean) {
                        AppLog.e(" " + mineSmallUBindingBean.getResult().getCode());
                        if ("0".equals(mineSmallUBindingBean.getResult().getCode())) {
                            // BTStartActivity listens for this tag and finishes too, so both setup
                            // screens close together.
                            EventBus.getDefault().post("Binding", "Binding");
                            ToastUtils.showToast("绑定小μ设备成功！！！");
                            finish();
                        } else {
                            ToastUtils.showToast(" " + mineSmallUBindingBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e(" " + e.toString());
                    }
                });
    }

    /**
     * 连接蓝牙设备
     *
     * @param sn 蓝牙设备的地址
     */
    private void connectBT(String sn) {
        // The callback may arrive after the user has picked another row, which is why success is
        // checked against the current selection.
        QualerixMobileSDK.binder.connectBT(sn, new IBTConnectCallBack() {
            @Override
            public void onConnectSucceed(BTDeviceBean btDeviceBean) {//连接成功
                // Success counts only when the selected device's name equals the connected
                // device's name; otherwise nothing happens.
                if (mCurrentBTBean != null && TextUtils.equals(mCurrentBTBean.getName(), btDeviceBean.getName())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The button is disabled after success so the same device is not
                            // connected again.
                            mBtConnectTv.setEnabled(false);
                            if (mIsOperateWIFI)
                                WIFIOperationActivity.launchActivity(BTOperationActivity.this, false);
                        }
                    });
                }
            }

            @Override
            public void onConnectFailed(BTDeviceBean btDeviceBean, BleException e) {//连接失败
                ToastUtils.showToast("链接失败");
            }
        });
    }
}
