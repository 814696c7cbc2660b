/*
 * Adapts an HTTP callback to the binder-config callback. A successful reply is cast to
 * BinderConfigResult and forwarded. A null result is turned into a RESULT_DATA_INVALID failure, so
 * the caller never receives a null success. HTTP failures are logged and forwarded with their code
 * and message unchanged.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.binder.bean.BinderConfigResult;
import com.qualerix.mobile.lib.xbase.binder.callback.IBinderConfigCallback;

final class BinderConfigCallBack implements HttpCallback {
    final BluetoothBinder owner;
    final IBinderConfigCallback callback;

    BinderConfigCallBack(BluetoothBinder owner, IBinderConfigCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        // Any other type from the HTTP layer throws ClassCastException here, while null passes the
        // cast and is handled below.
        BinderConfigResult result = (BinderConfigResult) data;
        if (result == null) {
            callback.onFailed("RESULT_DATA_INVALID", "The result data is empty.");
            return;
        }
        Logger.d("The request binder onSucceed. ");
        callback.onSucceed(result);
    }

    private void handleResult(BinderConfigResult result) {
        if (result == null) {
            callback.onFailed("RESULT_DATA_INVALID", "The result data is empty.");
            return;
        }
        Logger.d("The request binder onSucceed. ");
        callback.onSucceed(result);
    }

    @Override
    public final void onFailed(String config, String errorMsg) {
        Logger.e("The request binder onFailed. config: ", config, " ;ErrorMsg: ", errorMsg);
        callback.onFailed(config, errorMsg);
    }
}
