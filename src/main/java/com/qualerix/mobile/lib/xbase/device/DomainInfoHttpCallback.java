/*
 * Turns the DomainInfoResponse from the default-skill gateway request into an
 * IGetDefaultSkillCallback result. A missing status, a status code other than "OK", or an empty
 * domain list each end in onGetDefaultSkillFailed. Otherwise domains whose skill list is empty are
 * dropped, and the rest are delivered in a new list. Transport failures are logged and passed on
 * with their own code and message.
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

final class DomainInfoHttpCallback implements HttpCallback {
    final IGetDefaultSkillCallback callback;

    DomainInfoHttpCallback(IGetDefaultSkillCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        // The cast relies on the request having been enqueued with DomainInfoResponse.class.
        DomainInfoResponse response = (DomainInfoResponse) data;
        Logger.d("getDefaultSkill success " + response.toString());
        StatusBean statusBean = response.getStatus();
        if (statusBean == null) {
            this.callback.onGetDefaultSkillFailed("-1", "status null");
            return;
        }
        // The match is case-sensitive, and a null code also counts as failure and is forwarded as
        // the error code.
        if (!"OK".equals(statusBean.getCode())) {
            this.callback.onGetDefaultSkillFailed(statusBean.getCode(), statusBean.getMsg());
            return;
        }
        List<DomainInfoBean> domainInfoList = response.getDomainInfo();
        if (CollectionUtils.isEmpty(domainInfoList)) {
            Logger.i("getDefaultSkill domain info list is empty");
            this.callback.onGetDefaultSkillFailed("-1", "domain info list is empty");
            return;
        }
        // Filtering keeps the original order and may leave nothing: three domains with two having
        // skills deliver those two, while three with none still give a success with an empty list
        // rather than a failure.
        List<DomainInfoBean> infos = new ArrayList<>();
        for (DomainInfoBean infoBean : domainInfoList) {
            if (!CollectionUtils.isEmpty(infoBean.getSkill())) {
                infos.add(infoBean);
            }
        }
        this.callback.onGetDefaultSkillSuccess(infos);
    }

    /**
     * Runs the same checks and filtering as onSucceed on an already typed response.
     */
    private void handleDomainInfo(DomainInfoResponse response) {
        Logger.d("getDefaultSkill success " + response.toString());
        StatusBean statusBean = response.getStatus();
        if (statusBean == null) {
            this.callback.onGetDefaultSkillFailed("-1", "status null");
            return;
        }

        if (!"OK".equals(statusBean.getCode())) {
            this.callback.onGetDefaultSkillFailed(statusBean.getCode(),statusBean.getMsg());
            return;
        }

        List<DomainInfoBean> domainInfoList = response.getDomainInfo();
        if (CollectionUtils.isEmpty(domainInfoList)) {
            Logger.i("getDefaultSkill domain info list is empty");
            this.callback.onGetDefaultSkillFailed("-1", "domain info list is empty");
            return;
        }

        //skill list为空，隐藏domain
        List<DomainInfoBean> infos = new ArrayList<>();
        for (DomainInfoBean infoBean : domainInfoList) {
            if (!CollectionUtils.isEmpty(infoBean.getSkill())) {
                infos.add(infoBean);
            }
        }

      this.callback.onGetDefaultSkillSuccess(infos);
    }

    @Override
    public final void onFailed(String errCode, String errMsg) {
        // Transport errors skip the status and list checks and go to the caller unchanged.
        Logger.e("getDefaultSkill errorCode=" + errCode + " ;errorMsg=" + errMsg);
        this.callback.onGetDefaultSkillFailed(errCode, errMsg);
    }
}
