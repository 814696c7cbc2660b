/*
 * Adapts the HTTP result of the account-clients query to an IGetDeviceStatusCallback. A response
 * carrying at least one client is passed on as a success. A null response, an empty client list or
 * a request failure is reported through the failure method instead.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceStatusCallback;

final class ClientInfoHttpCallback implements HttpCallback<ClientInfoResponse> {
    final IGetDeviceStatusCallback callback;
    final DeviceStatusManager manager;

    ClientInfoHttpCallback(DeviceStatusManager manager, IGetDeviceStatusCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(ClientInfoResponse clientInfoResponse) {
        Logger.d("clientInfoResponse" + clientInfoResponse);
        // Null and empty both end here with code "-1", so onGetDeviceStatusSucceed is only reached
        // with a non-empty list.
        if (clientInfoResponse == null || CollectionUtils.isEmpty(clientInfoResponse.getClients())) {
            Logger.d("clientInfoResponse is null");
            callback.onGetDeviceStatusFailed("-1", "clientInfoResponse or clients is null");
            return;
        }

        callback.onGetDeviceStatusSucceed(clientInfoResponse.getClients());
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.d("requestDeviceStatusFromServer failed, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
        // The server's error code and message are passed through unchanged.
        callback.onGetDeviceStatusFailed(errorCode, errorMsg);
    }
}
