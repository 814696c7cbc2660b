/*
 * Completes the voice account list query. On a successful gateway status it stores the returned
 * userId on VoiceAccountManager and rebuilds the manager's cached accountInfos from the entries
 * whose status string is "1". It then sets that filtered list on the response and calls
 * onGetSucceed. A missing or failed status and an HTTP failure go to onGetFailed without touching
 * the cache.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.entity.bean.account.GetVoiceAccountInfoListResponse;
import com.qualerix.mobile.lib.entity.bean.account.VoiceAccountInfo;
import com.qualerix.mobile.lib.xbase.account.callback.IGetVoiceAccountInfoListCallback;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;

import java.util.ArrayList;
import java.util.List;

final class VoiceAccountListCallback implements HttpCallback {
    final VoiceAccountManager manager;
    final IGetVoiceAccountInfoListCallback callback;

    VoiceAccountListCallback(VoiceAccountManager manager, IGetVoiceAccountInfoListCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object response) {
        GetVoiceAccountInfoListResponse listResponse = (GetVoiceAccountInfoListResponse) response;
        StatusBean status = listResponse.getStatus();
        if (status == null) {
            callback.onGetFailed("-1", "status null");
            return;
        }
        if (status.isSuccess()) {
            manager.userId = listResponse.getUserId();
            List<VoiceAccountInfo> accountInfos = listResponse.getVoiceAccountInfo();
            // The cache is replaced, not merged: a success with a null or empty list leaves the
            // manager with an empty list, while the response keeps its own list because
            // setVoiceAccountInfo runs only when entries came back.
            manager.accountInfos = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(accountInfos)) {
                for (VoiceAccountInfo accountInfo : accountInfos) {
                    // Example: entries with statuses "1", "0", "1" leave two entries in the cache
                    // and on the response. Comparing from the literal means an entry with a null
                    // status is skipped instead of throwing.
                    if ("1".equals(accountInfo.getStatus())) {
                        manager.accountInfos.add(accountInfo);
                    }
                }
                listResponse.setVoiceAccountInfo(manager.accountInfos);
            }
            callback.onGetSucceed(listResponse);
        } else {
            callback.onGetFailed(status.getCode(), status.getMsg());
        }
    }

    /**
     * Same steps as onSucceed, taking the response already typed.
     */
    private void handleListResponse(GetVoiceAccountInfoListResponse response) {
        StatusBean status = response.getStatus();
        if (status == null) {
            callback.onGetFailed("-1", "status null");
            return;
        }
        if (status.isSuccess()) {
            manager.userId = response.getUserId();
            List<VoiceAccountInfo> accountInfos = response.getVoiceAccountInfo();
            manager.accountInfos = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(accountInfos)) {
                for (VoiceAccountInfo accountInfo : accountInfos) {
                    if ("1".equals(accountInfo.getStatus())) {
                        manager.accountInfos.add(accountInfo);
                    }
                }
                response.setVoiceAccountInfo(manager.accountInfos);
            }
            callback.onGetSucceed(response);
        } else {
            callback.onGetFailed(status.getCode(), status.getMsg());
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        callback.onGetFailed(errorCode, errorMessage);
    }
}
