/*
 * Adapts a channel publish result to IVtWordCallback. Success returns the word given at
 * construction. Failure reports code -1 with a fixed message, because the channel callback carries
 * no error details.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordCallback;

final class VtWordResponseCallback implements IChannelPublishCallback {
    /**
     * The word handed back on success; updateVtWord passes its newWord here.
     */
    final String word;
    final VtWordRequester manager;
    final IVtWordCallback callback;

    VtWordResponseCallback(VtWordRequester manager, IVtWordCallback callback, String word) {
        this.manager = manager;
        this.callback = callback;
        this.word = word;
    }

    @Override
    public final void onSucceed() {
        Logger.d("Send the vt words is succeed.");
        callback.onSucceed(word);
    }

    @Override
    public final void onFailed() {
        Logger.w("Send the vt words is failed.");
        callback.onFailed("-1", "保存失败，请稍候重试");
    }
}
