// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk): the analytics and push services' setup; no service is reached.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
