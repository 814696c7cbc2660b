/*
 * Receives the outcome of the account bind-status HTTP request sent by
 * HomeManager.getAccountBindStatus, logs it, and passes it unchanged to the caller's
 * IGetAccountBindStatusCallback.
 */
package com.qualerix.mobile.lib.xbase.home;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.home.AccountBindStatusData;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAccountBindStatusCallback;

final class AccountBindStatusCallback implements HttpCallback {

    final HomeManager manager;
    final IGetAccountBindStatusCallback callback;

    AccountBindStatusCallback(HomeManager homeManager, IGetAccountBindStatusCallback callback) {
        this.manager = homeManager;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object o) {
        // The cast holds because the request is enqueued with AccountBindStatusData.class as the
        // response type.
        AccountBindStatusData data = (AccountBindStatusData) o;
        Logger.d("RKHomeManager getAccountBindStatus  onSuccess " + data.toString());
        callback.onGetAccountBindStatusSucceed(data);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("RKHomeManager getAccountBindStatus errorCode="
                + errorCode + " errorMsg=" + errorMsg);
        // The error code and message arrive from the HTTP layer and are forwarded as received,
        // with no mapping.
        callback.onGetAccountBindStatusFailed(errorCode, errorMsg);
    }
}
