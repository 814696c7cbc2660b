/*
 * Logs in again with the user name and password cached in the manager. ReloginCallback then turns
 * the login result into the refresh result for the original listener.
 */
package com.qualerix.mobile.lib.xbase.account;

final class ReloginRunnable implements Runnable {

    final ReloginOnRefreshCallback parent;

    ReloginRunnable(ReloginOnRefreshCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 使用缓存的账户信息重新登录
        AuthRequests.loginWithPassword(
                parent.manager.cachedUser.getUserName(),
                parent.manager.cachedUser.getPassWord(),
                new ReloginCallback(this)
        );
    }
}
