/*
 * Handles the result of publishing a remind-list request on the channel; a successful publish does
 * nothing here, and a failed one ends the request with an error.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.sdk.callback.SDKGetRemindListCallback;

/**
 * 获取提醒列表时消息发送结果回调包装
 */
final class RemindListPublishCallback implements IChannelPublishCallback {

    final SDKSkillRemindHelper remindHelper;
    final SDKGetRemindListCallback callback;

    RemindListPublishCallback(SDKSkillRemindHelper remindHelper,
                              SDKGetRemindListCallback callback) {
        this.remindHelper = remindHelper;
        this.callback = callback;
    }

    @Override
    public final void onSucceed() {

    }

    @Override
    public final void onFailed() {
        // A publish failure cancels this list's timeout before reporting code -1 to the caller.
        TaskExecutor.getInstance().cancel(remindHelper.remindListTimeout);
        // The message reports the channel as not connected whatever the actual cause of the
        // publish failure.
        callback.onFailed("-1", "The channel is not connect.");
    }
}
