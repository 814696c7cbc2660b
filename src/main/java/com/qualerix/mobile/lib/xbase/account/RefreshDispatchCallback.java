/*
 * Receives the result of the one token refresh the dispatcher is running and reports it to the
 * callback of the node held in currentNode. It then posts EventLogin2 on success or EventLogout on
 * failure. That event lets the dispatcher serve or start the nodes still waiting in its queue.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.account.event.EventLogin2;
import com.qualerix.mobile.lib.xbase.account.event.EventLogout;

import org.greenrobot.eventbus.EventBus;

final class RefreshDispatchCallback implements IRefreshTokenCallback {

    final RefreshTokenDispatcher parent;

    RefreshDispatchCallback(RefreshTokenDispatcher parent) {
        this.parent = parent;
    }

    @Override
    public final void onRefreshTokenSucceed() {
        Logger.d("The refresh succeed. so send succeed messages.");
        if (RefreshTokenDispatcher.currentNode.get() != null) {
            Logger.d("Call the is success callback.");
            RefreshTokenDispatcher.currentNode.get().getCallback().onRefreshTokenSucceed();
        }

        Logger.d("Send the refresh succeed event.");
        // The event is posted even when no current node was found, so the dispatcher still
        // processes its waiting queue.
        EventBus.getDefault().post(new EventLogin2());
    }

    @Override
    public final void onRefreshTokenFailed(String errorCode, String errorMsg) {
        Logger.w("The refresh failed.");
        if (RefreshTokenDispatcher.currentNode.get() != null) {
            Logger.w("Call the is fail callback.");
            RefreshTokenDispatcher.currentNode.get().getCallback().onRefreshTokenFailed(errorCode, errorMsg);
        }

        Logger.w("Send the refresh failed event.");
        // On failure the event leads the dispatcher to start a real refresh for the next waiting
        // node, rather than reporting the failure to all of them.
        EventBus.getDefault().post(new EventLogout());
    }
}
