/*
 * Turns the HTTP response of setting default skills into ISetDefaultSkillCallback events. The
 * result is cast to GetwayResponse, and success is reported only when its status code equals OK. A
 * missing status fails with -1, any other status passes its code and message on, and transport
 * errors are logged and forwarded.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.callback.ISetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

// Adapts the HTTP callback to ISetDefaultSkillCallback
final class SetDefaultSkillCallbackAdapter implements HttpCallback {
    final ISetDefaultSkillCallback callback;

    SetDefaultSkillCallbackAdapter(ISetDefaultSkillCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        // A result of any other type throws ClassCastException here rather than reaching the
        // callback.
        GetwayResponse response = (GetwayResponse) result;
        Logger.d("setDefaultSkill success " + response.toString());
        StatusBean statusBean = response.getStatus();

        if (statusBean == null) {
            callback.onSetDomainInfoFailed("-1", "status null");
            return;
        }

        // Calling equals on the literal sends a null status code to the failure branch instead of
        // throwing.
        if ("OK".equals(statusBean.getCode())) {
            callback.onSetDomainInfoSuccess();
        } else {
            callback.onSetDomainInfoFailed(statusBean.getCode(), statusBean.getMsg());
        }
    }

    /**
     * Applies the same status checks as onSucceed to an already-typed response.
     */
    private void handleSetDomainInfoResponse(GetwayResponse response) {
        Logger.d("setDefaultSkill success " + response.toString());
        StatusBean statusBean = response.getStatus();

        if (statusBean == null) {
            callback.onSetDomainInfoFailed("-1", "status null");
            return;
        }

        if ("OK".equals(statusBean.getCode())) {
            callback.onSetDomainInfoSuccess();
        } else {
            callback.onSetDomainInfoFailed(statusBean.getCode(), statusBean.getMsg());
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("setDefaultSkill errorCode="
                + errorCode + " ;errorMsg=" + errorMsg);
        callback.onSetDomainInfoFailed(errorCode, errorMsg);
    }
}
