/*
 * Receives the reply to a serial-number request and stores it in the BTStateManager singleton. A
 * send failure does nothing, so any previously stored serial number stays.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTStateManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

/*
    逻辑: 接收SN
    操作
        1.获取SN后保存到BTStateManager
 */
final class SnCallBack implements IBTSendCallBack {
    final BinderClient owner;
    SnCallBack(BinderClient $owner){
        this.owner = $owner;
    }

    @Override public final void onSendFailed(BTDeviceBean $btDeviceBean, BleException $bleException){ }

    @Override public final void onResponse(BTDeviceBean $btDeviceBean, Object $result){
        // The result is cast to String, so any other result type throws ClassCastException here,
        // while null passes straight through to setSn.
        onSnReceived((String)$result);
    }

    /**
     * 1.逻辑： 接收SN的回调接口
     *          操作：将Sn保存到BTStateManager
     */
    private static void onSnReceived(String sn) {
        Logger.d("getSn success data=" + sn);
        BTStateManager.getInstance().setSn(sn);
    }
}
