/*
 * Thread factory for the reconnect executor. Each thread is named "Task:" plus a per-factory
 * counter that starts at 1, the same prefix TaskThreadFactory uses.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ReconnectThreadFactory implements ThreadFactory {
    final ChannelScheduler scheduler;

    private final AtomicInteger threadCount = new AtomicInteger(1);

    ReconnectThreadFactory(ChannelScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        return new Thread(runnable, "Task:" + threadCount.getAndIncrement());
    }
}
