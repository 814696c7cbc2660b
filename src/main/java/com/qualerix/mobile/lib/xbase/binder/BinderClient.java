/*
 * Provides a thin package-internal layer over one BluetoothBinder. Each method forwards to that
 * binder, except getWifiList, which hands a WifiListFetcher built from this client and the
 * callback to TaskExecutor.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IGetWifiListCallBack;

import java.lang.reflect.Type;

/**
 * Requests to the connected robot over its Bluetooth link, such as its Wi-Fi list.
 */
final class BinderClient {

    private final BluetoothBinder binder;

    BinderClient(BluetoothBinder binder) {
        this.binder = binder;
    }

    BTDeviceBean getCurrentDevice() {
        return binder.getDeviceBean();
    }

    /**
     * Delegates to BluetoothBinder, which waits for the current connect to settle on a protocol
     * version or to fail.
     */
    void awaitBleVersion() {
        binder.awaitBleVersion();
    }

    /**
     * Forwards the arguments unchanged; the binder registers the callback as the single request
     * awaiting an answer before it writes the frame.
     */
    void sendRequest(String json, IBTSendCallBack callBack, Type type, String key) {
        binder.sendRequest(json, callBack, type, key);
    }

    void getWifiList(IGetWifiListCallBack callBack) {
        TaskExecutor.getInstance().execute(new WifiListFetcher(this, callBack));
    }
}
