/*
 * Adapts the delete-rule HTTP result to IGetAsrErrorManageCallback; success carries no data, and
 * failure forwards the gateway's code and message.
 */
package com.qualerix.mobile.lib.xbase.home;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorManageCallback;

final class DeleteAsrErrorCallback implements HttpCallback {

    final IGetAsrErrorManageCallback callback;

    DeleteAsrErrorCallback(IGetAsrErrorManageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object object) {

        //纠错规则删除成功
        Logger.d("deleteAsrError success ");
        // The response object is never read, so any success from the HTTP layer counts as a
        // completed delete.
        callback.onGetAsrErrorManageListSucceed();
    }


    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("deleteAsrError errorCode=" + errorCode + " ;errorMsg=" + errorMsg);

        callback.onGetAsrErrorManageFailed(errorCode, errorMsg);
    }

}
