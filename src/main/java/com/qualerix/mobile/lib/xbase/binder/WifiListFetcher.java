/*
 * Runnable that asks the current device for its Wi-Fi list over BLE. It calls
 * owner.awaitBleVersion first, then fails early unless BTStateManager reports version 2. Otherwise
 * it builds a getWifiList request and sends it through owner.sendRequest with a List<WifiBean>
 * type, and WifiListCallBack passes the outcome on to callback.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bean.BdfRequestBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTStateManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IGetWifiListCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import java.lang.reflect.Type;
import java.util.List;

final class WifiListFetcher implements Runnable {
    final IGetWifiListCallBack callback;
    final BinderClient owner;

    WifiListFetcher(BinderClient $owner, IGetWifiListCallBack $callback){
        this.owner = $owner;
        this.callback = $callback;
    }

    @Override public final void run(){
        owner.awaitBleVersion();
        // 只有 BLE 版本为 2 的设备支持获取 WiFi 列表
        if(BTStateManager.getInstance().getBleVersion() != 2){
            // On this path no request is sent, and the failure reports the owner's current device
            // with a "ble_version_error" exception.
            this.callback.onGetFailed(this.owner.getCurrentDevice(), new BleException("ble_version_error"));
            return;
        }

        String getWifiListJson = BdfRequestBean.newBuilder().topic("getWifiList").toJson();
        Logger.d("getWifiList is called json=" + getWifiListJson);

        // The generic List<WifiBean> type survives erasure only through a TypeToken subclass, and
        // getType() gives sendRequest the full type for decoding.
        TypeToken<List<WifiBean>> typeToken = new WifiListTypeToken(this);
        Type type = typeToken.getType();
        this.owner.sendRequest(getWifiListJson, new WifiListCallBack(this), type, "response");
    }


}
