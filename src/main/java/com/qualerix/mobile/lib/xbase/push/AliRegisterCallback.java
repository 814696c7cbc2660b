/*
 * Receives the result of the cloud push service registration. On success it queues a
 * DeviceIdSyncTask on the shared executor and passes this callback to it, so the task can read the
 * device id from the held service. Failure is only logged.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

final class AliRegisterCallback implements CommonCallback {

    final CloudPushService cloudPushService;

    AliRegisterCallback(CloudPushService cloudPushService) {
        this.cloudPushService = cloudPushService;
    }

    @Override
    public void onSuccess(String response) {
        Logger.i("AliCloudChannel register Succeed.");
        TaskExecutor.getInstance().execute(new DeviceIdSyncTask(this));
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Logger.e("AliCloudChannel register failed -- errorCode: " + errorCode + " ;errorMessage: " + errorMessage);
    }

}
