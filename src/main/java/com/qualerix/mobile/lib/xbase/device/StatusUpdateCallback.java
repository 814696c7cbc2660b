/*
 * Applies the server's client list to DeviceManager, setting each listed device to "online" or
 * "offline" from its isOnline flag. A failed query is only logged and leaves every device's state
 * as it was.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceStatusCallback;

import java.util.List;

final class StatusUpdateCallback implements IGetDeviceStatusCallback {
    final DeviceStatusManager statusManager;

    StatusUpdateCallback(DeviceStatusManager statusManager) {
        this.statusManager = statusManager;
    }

    @Override
    public final void onGetDeviceStatusSucceed(List<ClientInfo> clients) {
        // ClientInfoHttpCallback calls this only with a non-empty list; entries that are null or
        // lack a device id are skipped.
        for (ClientInfo clientInfo : clients) {
            if (clientInfo == null || TextUtils.isEmpty(clientInfo.getDeviceId())) {
                continue;
            }
            String status = clientInfo.isOnline() ? "online" : "offline";
            DeviceManager.getInstance().updateOnlineStatus(clientInfo.getDeviceId(), status);
        }
    }

    @Override
    public final void onGetDeviceStatusFailed(String errorCode, String errorMsg) {
        Logger.d("getAccountClient info failed, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
    }
}
