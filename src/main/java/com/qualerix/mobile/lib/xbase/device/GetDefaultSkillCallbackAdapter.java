/*
 * Turns the HTTP response of the default-skill query into IGetDefaultSkillCallback events. The
 * result is cast to DomainInfoResponse and its status code has to equal OK. The domain list is
 * then filtered so that only domains with at least one skill are passed on. A missing status or an
 * empty domain list fails with code -1 and a short message. Any other status code is passed on
 * with its own message.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoResponse;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

import java.util.ArrayList;
import java.util.List;

// Adapts the HTTP callback to IGetDefaultSkillCallback
final class GetDefaultSkillCallbackAdapter implements HttpCallback {
    final IGetDefaultSkillCallback callback;

    GetDefaultSkillCallbackAdapter(IGetDefaultSkillCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object result) {
        // The cast relies on the HTTP layer having parsed into DomainInfoResponse; any other type
        // throws ClassCastException here.
        DomainInfoResponse response = (DomainInfoResponse) result;
        Logger.d("getDefaultSkill success " + response.toString());

        StatusBean statusBean = response.getStatus();
        if (statusBean == null) {
            callback.onGetDefaultSkillFailed("-1", "status null");
            return;
        }

        // Calling equals on the literal keeps a null code from throwing; null just counts as not
        // OK.
        if ("OK".equals(statusBean.getCode())) {
            List<DomainInfoBean> domainInfoList = response.getDomainInfo();
            if (CollectionUtils.isEmpty(domainInfoList)) {
                Logger.i("getDefaultSkill domain info list is empty");
                callback.onGetDefaultSkillFailed("-1", "domain info list is empty");
                return;
            }

            // For example, domain A with two skills and domain B with an empty skill list give
            // [A]. The filtered list can end up empty even though the input was not, and that
            // still counts as success.
            List<DomainInfoBean> temp = new ArrayList<>();
            for (DomainInfoBean bean : domainInfoList) {
                if (!CollectionUtils.isEmpty(bean.getSkill())) {
                    temp.add(bean);
                }
            }

            callback.onGetDefaultSkillSuccess(temp);
        } else {
            callback.onGetDefaultSkillFailed(statusBean.getCode(), statusBean.getMsg());
        }
    }

    /**
     * Applies the same status check and skill filter as onSucceed to an already-typed response,
     * reporting to the same callback.
     */
    private void handleDomainInfoResponse(DomainInfoResponse response) {
        Logger.d("getDefaultSkill success " + response.toString());

        StatusBean statusBean = response.getStatus();
        if (statusBean == null) {
            callback.onGetDefaultSkillFailed("-1", "status null");
            return;
        }

        if ("OK".equals(statusBean.getCode())) {
            List<DomainInfoBean> domainInfoList = response.getDomainInfo();
            if (CollectionUtils.isEmpty(domainInfoList)) {
                Logger.i("getDefaultSkill domain info list is empty");
                callback.onGetDefaultSkillFailed("-1", "domain info list is empty");
                return;
            }

            List<DomainInfoBean> temp = new ArrayList<>();
            for (DomainInfoBean bean : domainInfoList) {
                if (!CollectionUtils.isEmpty(bean.getSkill())) {
                    temp.add(bean);
                }
            }

            callback.onGetDefaultSkillSuccess(temp);
        } else {
            callback.onGetDefaultSkillFailed(statusBean.getCode(), statusBean.getMsg());
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        // Transport errors are logged and forwarded with their code and message unchanged.
        Logger.e("getDefaultSkill errorCode="
                + errorCode + " ;errorMsg=" + errorMsg);
        callback.onGetDefaultSkillFailed(errorCode, errorMsg);
    }
}
