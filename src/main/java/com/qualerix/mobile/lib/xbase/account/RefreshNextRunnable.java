/*
 * Takes the head of the dispatcher's waiting queue into currentNode and tells that node the
 * refresh succeeded. When the queue is empty it leaves currentNode null, and that null is what
 * ends the loop in onRefreshSucceed.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.util.Logger;

final class RefreshNextRunnable implements Runnable {

    final RefreshTokenDispatcher parent;

    RefreshNextRunnable(RefreshTokenDispatcher parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        RefreshTokenDispatcher.currentNode.getAndSet(RefreshTokenDispatcher.refreshQueue.poll());
        if (RefreshTokenDispatcher.currentNode.get() != null) {
            Logger.d("Call the is success callback.");
            RefreshTokenDispatcher.currentNode.get().getCallback().onRefreshTokenSucceed();
        }
    }
}
