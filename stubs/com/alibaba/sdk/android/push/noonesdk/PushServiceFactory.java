// Stand-in for the Alibaba push SDK's factory (not served): hands out one local CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {

    private static CloudPushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        if (service == null) {
            final String deviceId = UUID.randomUUID().toString().replace("-", "");
            service = new CloudPushService() {
                @Override
                public void register(Context context, CommonCallback callback) {
                    callback.onSuccess(deviceId);
                }

                @Override
                public String getDeviceId() {
                    return deviceId;
                }
            };
        }
    }

    public static synchronized CloudPushService getCloudPushService() {
        return service;
    }
}
