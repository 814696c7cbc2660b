/*
 * Finishes a brief-info request for BinderConfigHelper. A non-empty server list is saved to
 * preferences, replaces the helper's cached list and is reported. An empty list or a failure
 * reports the cached list instead. Each path in onSucceed and onFailed calls the listener exactly
 * once, so the caller gets an answer on success and on failure.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.BinderBriefInfoBean;
import com.qualerix.mobile.lib.xbase.mobile.callback.IGetBinderBriefInfoCallback;

import java.util.List;

final class BinderBriefInfoCallback implements HttpCallback<List<BinderBriefInfoBean>> {
    final BinderConfigHelper owner;

    /**
     * This listener receives the final list, which may be the cached fallback loaded before the
     * request was sent.
     */
    final IGetBinderBriefInfoCallback callback;

    BinderBriefInfoCallback(BinderConfigHelper owner, IGetBinderBriefInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    private void applyBriefInfoList(List<BinderBriefInfoBean> briefInfoList) {
        if (CollectionUtils.isEmpty(briefInfoList)) {
            callback.onBinderBriefInfoList(owner.briefInfoList);
            return;
        }
        Logger.d("BinderConfigHelper updateBriefInfoData success " + briefInfoList);
        BinderConfigHelper.saveBriefInfoList(briefInfoList);
        owner.briefInfoList = briefInfoList;
        callback.onBinderBriefInfoList(owner.briefInfoList);
    }

    @Override
    public final void onSucceed(List<BinderBriefInfoBean> data) {
        if (CollectionUtils.isEmpty(data)) {
            callback.onBinderBriefInfoList(owner.briefInfoList);
            return;
        }
        Logger.d("BinderConfigHelper updateBriefInfoData success " + data);
        // The list is saved before the in-memory swap, so preferences hold the same list the
        // listener receives.
        BinderConfigHelper.saveBriefInfoList(data);
        owner.briefInfoList = data;
        callback.onBinderBriefInfoList(owner.briefInfoList);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("ErrorCode: " + errorCode + " ;ErrorMag: " + errorMsg);
        callback.onBinderBriefInfoList(owner.briefInfoList);
    }
}
