/*
 * Serializes token refresh requests so that only one refresh runs at a time. refreshToken queues
 * each request, and when no refresh is running it moves the queue head into currentNode and posts
 * it on EventBus. onStartToRefresh then asks RKAccountManager to refresh with that node's token.
 * The outcome returns through RefreshDispatchCallback as EventLogin2 or EventLogout. On success,
 * waiting nodes are told they succeeded without refreshing their own token; on failure, the next
 * waiting node starts its own refresh. The queue and currentNode are static and shared by all
 * callers.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.account.event.EventLogin2;
import com.qualerix.mobile.lib.xbase.account.event.EventLogout;
import com.qualerix.mobile.lib.xbase.account.event.EventRefreshNode;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 刷新 Token 波及后台线程用到的管理类
 */
public class RefreshTokenDispatcher {

    // Token 刷新的等待队列
    final static LinkedBlockingQueue<EventRefreshNode> refreshQueue = new LinkedBlockingQueue<>(100);

    // 当前正在处理的刷新节点
    final static AtomicReference<EventRefreshNode> currentNode = new AtomicReference<>();

    // 类实例
    private static volatile RefreshTokenDispatcher instance = null;

    /**
     * Held in refreshToken and onRefreshSucceed around the check of currentNode and the move of
     * the queue head into it, so that two callers there cannot both start a refresh.
     */
    private final ReentrantLock lock = new ReentrantLock();

    private RefreshTokenDispatcher() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Double-checked lazy creation. The volatile field makes the fully built instance, already
     * registered on EventBus, visible to other threads.
     */
    public static RefreshTokenDispatcher getInstance() {
        if (instance == null) {
            synchronized (RefreshTokenDispatcher.class) {
                if (instance == null) {
                    instance = new RefreshTokenDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 请求刷新 Token
     */
    final void refreshToken(@NonNull String refreshToken, @NonNull IRefreshTokenCallback callback) {

        // 当前 Token 刷新的队列
        boolean result = refreshQueue.offer(new EventRefreshNode(refreshToken, callback));
        // The queue holds at most 100 waiting requests. The 101st is refused at once with "-1" and
        // REFRESH_FAILED and is never started.
        if (!result) {
            Logger.w("The refresh queue is full, so can't add it.");
            callback.onRefreshTokenFailed("-1", "REFRESH_FAILED");
            return;
        }

        Logger.d("The CurrentRefreshNode: " + currentNode.get());
        // 需要串行化处理
        lock.lock();
        try {
            // 检测当前节点, 如果节点为空, 那么开始刷新
            // 否则代表正在刷新, 返回并等待
            if (currentNode.get() != null) {
                // A refresh is already running, so this request stays queued until that refresh's
                // success or failure event takes it from the queue.
                Logger.d("Now is the refresh token, so to wait.");
                return;
            }

            Logger.d("The Current refreshNode is empty ,Send the refresh message.");

            // 第一个串行化处理
            EventRefreshNode node = refreshQueue.poll();
            // The oldest waiting request becomes the running node. Posting it delivers it to
            // onStartToRefresh on a background thread.
            if (node != null) {
                currentNode.getAndSet(node);
                EventBus.getDefault().post(node);
            }

            Logger.d("The RefreshQueue size: " + refreshQueue.size());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runs on an EventBus background thread for each posted node and starts the network refresh
     * with that node's refresh token.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onStartToRefresh(EventRefreshNode refreshNode) {
        if (refreshNode == null) {
            Logger.w("The event refresh is empty ,so poll the node from the queue and refresh.");
            return;
        }

        // A node that arrives while currentNode is empty is treated as a failed refresh, so the
        // EventLogout path moves on to the next waiting node.
        if (currentNode.get() == null) {
            Logger.w("The Current RefreshNode is empty ,Send the refresh failed event.");
            EventBus.getDefault().post(new EventLogout());
            return;
        }

        Logger.d("Start to refreshToken.");
        RKAccountManager manager = RKAccountManager.getInstance();
        manager.requestRefreshToken(refreshNode.getRefreshToken(), new RefreshDispatchCallback(this));
    }

    /**
     * Runs on an async EventBus thread after a successful refresh. For example, A runs while B and
     * C wait. After A succeeds the queue holds two, so the loop below moves B and then C into
     * currentNode and reports success to each. It then polls null and stops, and neither B nor C
     * refreshes its own token.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRefreshSucceed(EventLogin2 eventLogin) {
        if (eventLogin == null) {
            Logger.w("The event message is empty, so do nothing.");
            return;
        }

        lock.lock();
        try {
            // With nothing waiting, clearing currentNode under the lock lets the next refreshToken
            // call start a new refresh.
            if (refreshQueue.size() <= 0) {
                Logger.d("The refresh queue is empty. so do nothing.");
                currentNode.getAndSet(null);
                return;
            }
        } finally {
            lock.unlock();
        }

        Logger.d("The refresh succeed message is received.");

        // currentNode normally still holds the node that just succeeded. Each loop step replaces
        // it before reporting, so that node is not reported again.
        if (currentNode.get() == null) {
            Logger.d("The current refresh node is empty. so get refresh for the queue.");
            currentNode.getAndSet(refreshQueue.poll());
        }

        // Each step takes the next waiting node and tells it of the success, until the queue is
        // empty; run here, in order, so that none is left over to take a node queued later.
        while (currentNode.get() != null) {
            new RefreshNextRunnable(this).run();
        }

        // A request queued while the loop ran stays waiting, because currentNode was set at that
        // time. This locked step starts it as a new refresh unless refreshToken has already done
        // so.
        lock.lock();
        try {
            if (currentNode.get() == null) {
                EventRefreshNode next = refreshQueue.poll();
                if (next != null) {
                    currentNode.getAndSet(next);
                    EventBus.getDefault().post(next);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runs on an EventBus background thread after a failed refresh. Unlike the success path, it
     * posts the next waiting node back to onStartToRefresh for a real refresh; for example, B
     * starts after A failed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshFailed(EventLogout eventLogout) {
        if (eventLogout == null) {
            Logger.w("The event message is empty, so do nothing.");
            return;
        }

        // With no node waiting, currentNode is cleared so that the next refreshToken call starts a
        // fresh refresh.
        if (refreshQueue.size() <= 0) {
            Logger.d("The refresh queue is empty. so do nothing.");
            currentNode.getAndSet(null);
            return;
        }

        Logger.d("The refresh failure message is received.");
        currentNode.getAndSet(refreshQueue.poll());
        Logger.d("The CurrentLoginNode: " + currentNode.get());
        if (currentNode.get() != null) {
            Logger.d("The refresh failed and the RefreshQueue have some refreshNode, so send the refresh message.");
            EventBus.getDefault().post(currentNode.get());
            Logger.d("The RefreshQueue size: " + refreshQueue.size());
        }
    }
}
