/*
 * Bluetooth provisioning facade that forwards scanning, connecting, sending binding data and
 * fetching the device Wi-Fi list to BinderManager or its scanner and connector. Scan, connect and
 * send are also reported to SDKUTCenter after being forwarded. Sending fills in the logged-in
 * user's id, and the Wi-Fi list callback is wrapped together with this manager.
 */
package com.qualerix.mobile.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.binder.BinderManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTAdapterHolder;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTStateChangeListener;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.sdk.callback.SDKGetWifiListCallBack;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

public final class SDKBinderManager {

    /**
     * Package-private, so instances are created only within this package.
     */
    SDKBinderManager() {
    }

    /**
     * 获取手机蓝牙是否开启状态
     *
     * @return true : 已经开启 ；false : 未打开
     */
    public final boolean getBTStatus() {

        return BTAdapterHolder.getInstance().isEnabled();
    }

    /**
     * 注册蓝牙状态改变的监听器
     *
     * @param listener IBTStateChangeListener
     */
    public final void registerBTStateChangeListener(@NonNull IBTStateChangeListener listener) {

        BinderManager.getInstance().addBTStateChangeListener(listener);
    }

    /**
     * 蓝牙扫描
     *
     * @param bName    蓝牙名称前缀
     * @param callBack 蓝牙设备扫描回调
     */
    public final void startBTScan(@NonNull String bName,
                                  @NonNull IBTScanCallBack callBack) {

        BinderManager.getScanner().startScan(bName, callBack);

        // The event is reported right after the scan request, whatever the scan's outcome.
        SDKUTCenter.binderBleScan(bName);
    }

    /**
     * 蓝牙扫描
     *
     * @param bNames   蓝牙名称前缀
     * @param callBack 蓝牙设备扫描回调
     */
    public final void startBTScan(@NonNull String[] bNames,
                                  @NonNull IBTScanCallBack callBack) {

        BinderManager.getScanner().startScan(bNames, callBack);

        // Prefixes are joined without a separator for reporting; for example {"AB", "CD"} is
        // reported as "ABCD".
        StringBuilder filters = new StringBuilder();
        for (String filter : bNames) {
            filters.append(filter);
        }
        SDKUTCenter.binderBleScan(filters.toString());
    }

    /**
     * 停止蓝牙扫描
     */
    public final void stopBTScan() {
        BinderManager.getScanner().stopScan();
    }

    /**
     * 停止蓝牙扫描并清除本地蓝牙缓存
     */
    public final void stopBTScanAndClearList() {
        BinderManager.getScanner().stopScanAndClearList();
    }

    /**
     * 连接蓝牙设备
     *
     * @param deviceAddress 蓝牙设备的地址
     * @param callBack      蓝牙连接的回调
     */
    public final void connectBT(@NonNull final String deviceAddress,
                                @NonNull final IBTConnectCallBack callBack) {

        BinderManager.getConnector().connect(deviceAddress, callBack);

        SDKUTCenter.binderBleConnect(deviceAddress);
    }

    /**
     * 向设备 Wlan发送信息
     *
     * @param data     发送给设备的绑定数据
     * @param callBack 回调
     */
    public final void sendBTBinderData(@NonNull DeviceBinderData data,
                                       @NonNull IBinderCallBack callBack) {

        String userId = RKAccountManager.getInstance().getUserId();
        // The caller's data object is modified in place. When no user is logged in, its u field
        // keeps whatever the caller set.
        if (!TextUtils.isEmpty(userId)) {
            // 如果用户登录了存储到bindData里
            data.setU(userId);
        }

        BinderManager.getInstance().sendData(data, callBack);

        // Reports the s, p and b fields of the data after the send has been requested.
        SDKUTCenter.binderBleSendData(data.getS(), data.getP(), data.getB());
    }

    /**
     * 获取设备的 Wifi列表
     *
     * @param callBack 回调
     */
    public final void getDeviceWifiList(@NonNull SDKGetWifiListCallBack callBack) {
        // The caller's callback is wrapped together with this manager before it reaches
        // BinderManager.
        BinderManager.getInstance().getWifiList(new WifiListCallbackWrapper(this, callBack));
    }

    /**
     * 结束蓝牙配网流程，断开蓝牙连接
     */
    public final void releaseBT() {
        BinderManager.getInstance().release();
    }
}
