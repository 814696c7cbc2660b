/*
 * Adapts the update-rule HTTP result to IGetAsrErrorManageCallback; success carries no data, and
 * failure forwards the gateway's code and message.
 */
package com.qualerix.mobile.lib.xbase.home;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorManageCallback;

final class UpdateAsrErrorCallback implements HttpCallback {

    final IGetAsrErrorManageCallback callback;

    UpdateAsrErrorCallback(IGetAsrErrorManageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object object) {

        //纠错规则修改成功
        Logger.d("updateAsrError success ");
        // The parsed response is ignored, so any success from the HTTP layer counts as a completed
        // update.
        callback.onGetAsrErrorManageListSucceed();

    }


    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("updateAsrError errorCode=" + errorCode + " ;errorMsg=" + errorMsg);

        callback.onGetAsrErrorManageFailed(errorCode, errorMsg);
    }

}
