// Stand-in for the push service of the Alibaba push SDK (not served): registers at once with a per-process device id.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
