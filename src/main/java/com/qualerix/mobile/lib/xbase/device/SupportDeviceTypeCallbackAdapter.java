/*
 * Turns the HTTP response listing supported device types into IGetSupportDeviceTypeCallback
 * events. Success needs a non-null status whose code is OK and a device-type id list that
 * CollectionUtils reports non-empty; that list is then passed on as it is. Every other outcome
 * reaches onGetSupportDeviceTypeFailed.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.SupportDeviceTypeResponse;
import com.qualerix.mobile.lib.xbase.device.callback.IGetSupportDeviceTypeCallback;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

import java.util.List;

final class SupportDeviceTypeCallbackAdapter implements HttpCallback {
    
    /**
     * Read only in the debug log lines, to show which app id a response belongs to.
     */
    final String appId;
    final IGetSupportDeviceTypeCallback callback;

    SupportDeviceTypeCallbackAdapter(String appId, IGetSupportDeviceTypeCallback callback) {
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        SupportDeviceTypeResponse response = (SupportDeviceTypeResponse) result;
        Logger.d("appId=" + appId + " support=" + response);
        StatusBean statusBean = response.getStatus();

        if (statusBean == null) {
            callback.onGetSupportDeviceTypeFailed("-1", "status null");
            return;
        }

        if ("OK".equals(statusBean.getCode())) {
            List<String> temp = response.getDeviceTypeId();
            // An OK status with no device types still counts as failure, reported as -1 with a
            // fixed message, so success always carries at least one id.
            if (CollectionUtils.isEmpty(temp)) {
                callback.onGetSupportDeviceTypeFailed("-1", "get support deviceTypeList empty");
            } else {
                callback.onGetSupportDeviceTypeSucceed(temp);
            }
        } else {
            callback.onGetSupportDeviceTypeFailed(statusBean.getCode(), statusBean.getMsg());
        }
    }

    /**
     * Applies the same checks as onSucceed to an already-typed response.
     */
    private void handleSupportDeviceTypeResponse(SupportDeviceTypeResponse response) {
        Logger.d("appId=" + appId + " support=" + response);
        StatusBean statusBean = response.getStatus();

        if (statusBean == null) {
            callback.onGetSupportDeviceTypeFailed("-1", "status null");
            return;
        }

        if ("OK".equals(statusBean.getCode())) {
            List<String> temp = response.getDeviceTypeId();
            if (CollectionUtils.isEmpty(temp)) {
                callback.onGetSupportDeviceTypeFailed("-1", "get support deviceTypeList empty");
            } else {
                callback.onGetSupportDeviceTypeSucceed(temp);
            }
        } else {
            callback.onGetSupportDeviceTypeFailed(statusBean.getCode(), statusBean.getMsg());
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        // Transport errors are logged and passed on with their original code and message.
        Logger.e("getSupportDeviceType errorCode="
                + errorCode + " ;errorMsg=" + errorMsg);
        callback.onGetSupportDeviceTypeFailed(errorCode, errorMsg);
    }
}
