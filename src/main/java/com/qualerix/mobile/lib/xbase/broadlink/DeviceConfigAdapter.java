/*
 * Adapts the SDK's device-config callback for configDevice to IBLCallback. Each string the SDK
 * passes to configProgress is forwarded unchanged to the caller's onResult.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import cn.com.broadlink.blletasync.callback.DeviceConfigCallback;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class DeviceConfigAdapter implements DeviceConfigCallback {
    final BroadLinkAuth owner;
    final IBLCallback callback;

    DeviceConfigAdapter(BroadLinkAuth owner, IBLCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void configProgress(String progress) {
        callback.onResult(progress);
    }
}
