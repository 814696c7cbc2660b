/*
 * Runs on TaskExecutor after a config response and copies only the binder config into the
 * manager's appConfig; a null response changes nothing.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.xbase.mobile.bean.AppConfigBean;

final class AppConfigUpdateTask implements Runnable {
    final AppConfigBean config;
    final AppConfigCallback callback;

    AppConfigUpdateTask(AppConfigCallback callback, AppConfigBean config) {
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final void run() {
        if (config == null) {
            return;
        }
        callback.owner.appConfig.setBinderConfig(config.getBinderConfig());
    }
}
