/*
 * Wraps a caller's Bluetooth send callback so that a raw string reply from the device is parsed
 * into a BdfResponseBean and checked before the caller sees it. The parse passes responseType to
 * JsonUtils.fromJson along with BdfResponseBean.class. Empty text, a null parse result and a
 * negative numeric sCode each end in onSendFailed on the wrapped callback. Any other reply hands
 * only the inner data to its onResponse, and send failures pass straight through.
 */
package com.qualerix.mobile.lib.xbase.binder;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bean.BdfResponseBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import java.lang.reflect.Type;

final class BdfResponseCallBack implements IBTSendCallBack {
    final BluetoothBinder owner;
    final IBTSendCallBack callBack;
    /**
     * Type given to JsonUtils.fromJson next to BdfResponseBean.class when the reply is parsed.
     */
    final Type responseType;

    BdfResponseCallBack(BluetoothBinder owner, IBTSendCallBack callBack, Type responseType) {
        this.owner = owner;
        this.callBack = callBack;
        this.responseType = responseType;
    }

    @Override
    public final void onResponse(BTDeviceBean btDeviceBean, Object data) {
        // The reply must be a String or null; any other type makes this cast throw
        // ClassCastException.
        String dataString = (String) data;
        Logger.d("--------onResponse btDeviceBean= " + btDeviceBean + " ;data=" +dataString);
        if (TextUtils.isEmpty(dataString)) {
            Logger.e("onResponse data str empty  ");
            callBack.onSendFailed(btDeviceBean, new BleException("-1", "data str is empty"));
            return;
        }

        BdfResponseBean bdfResponseBean = JsonUtils.fromJson(dataString, BdfResponseBean.class, responseType);

        if (bdfResponseBean == null){
            Logger.e("onResponse BdfResponseBean format error");
            callBack.onSendFailed(btDeviceBean, new BleException("-1", "bdfResponseBean is empty"));
            return;

        }

        // Starting at 0 means a missing, empty or non-numeric sCode counts as success; for example
        // "abc" fails parseInt, code stays 0 and the data is delivered.
        Integer code = 0;
        if (!TextUtils.isEmpty(bdfResponseBean.getSCode())){
            try {
                code = Integer.parseInt(bdfResponseBean.getSCode());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        // Only negative codes fail: "-3" reaches onSendFailed with code "-3" and the sMsg text,
        // while "0" or "7" go on to onResponse.
        if (code < 0){
            Logger.e("onResponse BdfResponseBean format error");
            callBack.onSendFailed(btDeviceBean, new BleException(bdfResponseBean.getSCode(), bdfResponseBean.getSMsg()));
            return;
        }

        // The caller gets only the inner payload, not the topic, code or message.
        callBack.onResponse(btDeviceBean, bdfResponseBean.getData());
    }

    private void handleResponse(BTDeviceBean btDeviceBean, String data) {
        Logger.d("--------onResponse btDeviceBean= " + btDeviceBean + " ;data=" +data);
        if (TextUtils.isEmpty(data)) {
            Logger.e("onResponse data str empty  ");
            callBack.onSendFailed(btDeviceBean, new BleException("-1", "data str is empty"));
            return;
        }

        BdfResponseBean bdfResponseBean = JsonUtils.fromJson(data, BdfResponseBean.class, responseType);

        if (bdfResponseBean == null){
            Logger.e("onResponse BdfResponseBean format error");
            callBack.onSendFailed(btDeviceBean, new BleException("-1", "bdfResponseBean is empty"));
            return;

        }

        Integer code = 0;
        if (!TextUtils.isEmpty(bdfResponseBean.getSCode())){
            try {
                code = Integer.parseInt(bdfResponseBean.getSCode());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        if (code < 0){
            Logger.e("onResponse BdfResponseBean format error");
            callBack.onSendFailed(btDeviceBean, new BleException(bdfResponseBean.getSCode(), bdfResponseBean.getSMsg()));
            return;
        }

        callBack.onResponse(btDeviceBean, bdfResponseBean.getData());
    }

    @Override
    public final void onSendFailed(BTDeviceBean btDeviceBean, BleException e) {
        Logger.e("------onResponse failed  btDeviceBean=" + btDeviceBean +
                " bleException" + e);
        callBack.onSendFailed(btDeviceBean, e);
    }
}
