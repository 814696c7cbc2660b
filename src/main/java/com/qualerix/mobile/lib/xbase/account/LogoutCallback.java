/*
 * Receives the logout HTTP result and hands both outcomes to TaskExecutor as runnables. The
 * listener is therefore called from wherever TaskExecutor.post runs them.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;

/**
 * 退出登录, 结果回调
 */
final class LogoutCallback implements HttpCallback<String> {

    final ILogoutResultCallback callback;

    LogoutCallback(ILogoutResultCallback callback) {
        this.callback = callback;
    }

    @Override public final void onSucceed(String o) {
        handleSucceed(o);
    }

    @Override public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("The logout is failed.");
        TaskExecutor.getInstance().post(new LogoutFailedRunnable(this, errorCode, errorMsg));
    }

    /**
     * The body is not checked here; LogoutSucceedRunnable turns an empty body into a failure.
     */
    private void handleSucceed(String response) {
        TaskExecutor.getInstance().post(new LogoutSucceedRunnable(this, response));
    }
}
