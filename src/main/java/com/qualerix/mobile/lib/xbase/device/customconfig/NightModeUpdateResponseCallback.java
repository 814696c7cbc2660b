/*
 * Handles the reply to the night-mode store request. On success it first tells the caller, then
 * publishes the stored values to the device over the channel. That publish uses the bean captured
 * when the request was made, and is skipped when no user id is known or rokiId is empty. Because
 * success was already reported, a skipped publish is never reported. On failure the error code and
 * message go straight to the caller.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class NightModeUpdateResponseCallback implements RKRapiResponseCallback {
    final String rokiId;
    final NightModeRequester manager;
    /**
     * The values that were sent in the store request, reused here for the channel text.
     */
    final NightModeBean bean;
    final IUpdateCustomInfoCallback callback;

    NightModeUpdateResponseCallback(NightModeRequester manager, IUpdateCustomInfoCallback callback, String
            rokiId, NightModeBean bean) {
        this.manager = manager;
        this.callback = callback;
        this.rokiId = rokiId;
        this.bean = bean;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        Logger.i("updateNightMode request rapi successful ");
        // Reported before publishing, so success reflects only the remote store and not delivery
        // to the device.
        callback.onUpdateSucceed();
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId()) ||
                TextUtils.isEmpty(rokiId)) {
            Logger.e("sendNightModeToRc userId is empty so do nothing.");
            return;
        }
        Logger.d("Start to send nightMode data to RC.");
        // Same text layout as the template in NightModeRequester: start time, then end time, then
        // action.
        ChannelPublishBean nightModePublishBean = ChannelPublishBean.builder()
                .deviceId(rokiId)
                .text(String.format("{ \"nightMode\": { \"startTime\": \"%1$s\", \"endTime\": \"%2$s\", " +
                        "\"action\": \"%3$s\"} }", bean.getStartTime(), bean.getEndTime(), bean.getAction()))
                .namespace("custom_config")
                .build();
        // A null publish callback means the outcome of this push is never reported.
        ChannelManager.getInstance().publishBean(nightModePublishBean, null);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.i("updateNightMode request rapi failed errorMsg=" + errorMsg);
        callback.onUpdateFailed(errorCode, errorMsg);

    }
}
