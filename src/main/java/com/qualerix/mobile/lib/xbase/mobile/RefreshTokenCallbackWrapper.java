/*
 * Wraps a token-refresh listener. Failures pass straight through. On success the caller is
 * notified first, and then a remote device list update starts through DeviceManager.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;

final class RefreshTokenCallbackWrapper implements IRefreshTokenCallback {
    final MobileManager owner;
    final IRefreshTokenCallback callback;

    RefreshTokenCallbackWrapper(MobileManager owner, IRefreshTokenCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onRefreshTokenSucceed() {
        callback.onRefreshTokenSucceed();
        DeviceManager.getInstance().updateDeviceListFromRemote();
    }

    @Override
    public final void onRefreshTokenFailed(String errorCode, String errorMsg) {
        callback.onRefreshTokenFailed(errorCode, errorMsg);
    }
}
