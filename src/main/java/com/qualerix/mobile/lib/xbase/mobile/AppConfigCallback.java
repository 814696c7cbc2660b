/*
 * Receives the app config GET response. On success it hands the bean to a background task that
 * copies the binder config into the manager. On failure it clears the shared request throttle.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.AppConfigBean;

final class AppConfigCallback implements HttpCallback<AppConfigBean> {
    final AppConfigManager owner;

    AppConfigCallback(AppConfigManager owner) {
        this.owner = owner;
    }

    private void applyConfig(AppConfigBean appConfig) {
        Logger.i("Get the config data succeed.");
        TaskExecutor.getInstance().execute(new AppConfigUpdateTask(this, appConfig));
    }

    @Override
    public final void onSucceed(AppConfigBean appConfig) {
        Logger.i("Get the config data succeed.");
        // The update is queued on TaskExecutor rather than applied on the thread that delivers the
        // response.
        TaskExecutor.getInstance().execute(new AppConfigUpdateTask(this, appConfig));
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        // The reset below stores 0, so the next canRequestNow gap is far above 120000 ms and the
        // next refresh is sent at once.
        Logger.e("ErrorCode: " + errorCode + " ;ErrorMag: " + errorMsg);

        // 请求失败后，重置上次请求时间，下次重新允许请求网络
        AppConfigManager.lastRequestTime.set(0L);

    }
}
