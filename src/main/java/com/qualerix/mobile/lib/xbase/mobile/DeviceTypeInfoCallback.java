/*
 * Handles the response to the device type list request enqueued by DeviceTypeInfoAtom. A non-empty
 * list goes to saveTypeInfoList, which persists it and recomputes the default entry. An empty or
 * null list, or a failure, zeroes the atom's shared lastRequestTime, so the next getTypeInfoList
 * or refresh may request again instead of waiting five minutes.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceTypeInfoBean;

import java.util.List;

final class DeviceTypeInfoCallback implements HttpCallback {

    final DeviceTypeInfoAtom atom;

    DeviceTypeInfoCallback(DeviceTypeInfoAtom atom) {
        this.atom = atom;
    }

    @Override
    public final void onSucceed(Object o) {
        // Unchecked cast: the request was enqueued with DeviceTypeInfoBean.class, and the result
        // is taken as a list of them.
        List<DeviceTypeInfoBean> list = (List<DeviceTypeInfoBean>) o;
        if (CollectionUtils.isEmpty(list)) {
            DeviceTypeInfoAtom.lastRequestTime.set(0);
        } else {
            Logger.d("DeviceTypeInfoAtom getDeviceTypeInfoList success " + list);
            atom.saveTypeInfoList(list);
        }
    }

    /**
     * Makes the same decision as onSucceed, on a list that is already typed.
     */
    private void handleTypeInfoList(List<DeviceTypeInfoBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            DeviceTypeInfoAtom.lastRequestTime.set(0);
        } else {
            Logger.d("DeviceTypeInfoAtom getDeviceTypeInfoList success " + list);
            atom.saveTypeInfoList(list);
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("DeviceTypeInfoAtom getDeviceTypeInfoList failed ErrorCode: " + errorCode + " ;ErrorMag: " + errorMsg);
        DeviceTypeInfoAtom.lastRequestTime.set(0);
    }
}
