/*
 * Adapts the SDK's sub-device callback for manageSubDevice to IBLCallback. Each result string the
 * SDK passes is forwarded unchanged to the caller's onResult.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import cn.com.broadlink.blletasync.callback.SubDeviceManagementCallback;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class SubDeviceCallback implements SubDeviceManagementCallback {
    final BroadLinkAuth owner;
    final IBLCallback callback;

    SubDeviceCallback(BroadLinkAuth owner, IBLCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onPostExecute(String result) {
        callback.onResult(result);
    }
}
