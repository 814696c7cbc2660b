// Stand-in for the Alibaba push SDK's Huawei channel (not served): there is no vendor channel here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
