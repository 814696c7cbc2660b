/*
 * Keeps an error code and message and, when run, passes them to the callback held by the
 * RefreshTokenCallback it was built with. The failure is therefore delivered wherever the runnable
 * is run.
 */
package com.qualerix.mobile.lib.xbase.account;

/**
 * 刷新 Token 时, 多线程的处理
 */
final class RefreshFailedRunnable implements Runnable {

    final RefreshTokenCallback holder;

    final String errorCode;

    final String errorMsg;

    RefreshFailedRunnable(RefreshTokenCallback holder, String errorCode, String errorMsg) {
        this.holder = holder;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override public final void run() {
        holder.callback.onRefreshTokenFailed(errorCode, errorMsg);
    }
}
