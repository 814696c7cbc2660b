/*
 * Adapts the BroadLink SDK's request callback for manageIrService to IBLCallback. The SDK's result
 * string is passed unchanged to the caller's onResult.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import cn.com.broadlink.blletasync.callback.BLLetAsyncRequestCallbacker;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class IrServiceCallback implements BLLetAsyncRequestCallbacker {
    final BroadLinkAuth owner;
    final IBLCallback callback;

    IrServiceCallback(BroadLinkAuth owner, IBLCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onPostExecute(String result) {
        callback.onResult(result);
    }
}
