/*
 * Receives the list of device types that support voice accounts and stores it directly in
 * VoiceAccountSupportHelper.supportList, including a null or empty list. A failure only logs,
 * which leaves the previous list in place.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.DeviceSupportBean;

import java.util.List;

final class VoiceAccountSupportCallback implements HttpCallback {

    final VoiceAccountSupportHelper helper;

    VoiceAccountSupportCallback(VoiceAccountSupportHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSucceed(Object o) {
        // Unchecked cast; the request was enqueued with DeviceSupportBean.class.
        List<DeviceSupportBean> list = (List<DeviceSupportBean>) o;
        Logger.d("getVoiceAccountSupport success " + list);
        helper.supportList = list;
    }

    private void handleSupportList(List<DeviceSupportBean> list) {
        Logger.d("getVoiceAccountSupport success " + list);
        helper.supportList = list;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("getVoiceAccountSupport ErrorCode: " + errorCode + " ;ErrorMag: " + errorMsg);
    }
}
