/*
 * Adapts a Bluetooth send callback to the fetcher's Wi-Fi list callback. A response goes to
 * onGetSuccess with the decoded list, and a send failure goes to onGetFailed with the same device
 * and exception.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import java.util.List;

final class WifiListCallBack implements IBTSendCallBack {

    final WifiListFetcher fetcher;

    WifiListCallBack(WifiListFetcher $fetcher) {
        this.fetcher = $fetcher;
    }

    @Override
    public final void onResponse(BTDeviceBean $btDeviceBean, Object $result) {
        // The cast is unchecked, so a wrong element type only fails later, when the list is read.
        // The decoded shape comes from the WifiListTypeToken type that WifiListFetcher passes to
        // sendRequest.
        deliverWifiList($btDeviceBean, (List<WifiBean>) $result);
    }

    @Override
    public final void onSendFailed(BTDeviceBean $btDeviceBean, BleException $bleException) {
        fetcher.callback.onGetFailed($btDeviceBean, $bleException);
    }

    private void deliverWifiList(BTDeviceBean $btDeviceBean, List<WifiBean> wifiBeanList) {
        fetcher.callback.onGetSuccess($btDeviceBean, wifiBeanList);
    }
}
