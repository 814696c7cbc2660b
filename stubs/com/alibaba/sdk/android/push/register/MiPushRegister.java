// Stand-in for the Alibaba push SDK's Xiaomi channel (not served): there is no vendor channel here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class MiPushRegister {

    private MiPushRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
